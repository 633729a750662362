// Stand-in for the Bukkit server API.
package org.bukkit.event;

public abstract class Event {
	// The real API keeps this on the events that implement Cancellable.
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
