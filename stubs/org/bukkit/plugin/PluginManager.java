// Stand-in for the Bukkit 1.8 server: the plugin manager, holding the listeners and calling them.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.event.*;

public class PluginManager {
	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventPriority priority;

		Handler(Plugin plugin, Listener listener, Method method, EventPriority priority) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = priority;
		}
	}

	private final List<Handler> handlers = new ArrayList<>();

	// Public one-parameter @EventHandler methods of the class and its superclasses (an override counts once).
	public void registerEvents(Listener l, Plugin p) {
		Set<String> seen = new HashSet<>();
		for (Class<?> c = l.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods()) {
				EventHandler h = m.getAnnotation(EventHandler.class);
				if (h != null && Modifier.isPublic(m.getModifiers()) && m.getParameterCount() == 1
						&& Event.class.isAssignableFrom(m.getParameterTypes()[0]) && seen.add(m.getName() + m.getParameterTypes()[0])) {
					m.setAccessible(true);
					handlers.add(new Handler(p, l, m, h.priority()));
				}
			}
	}

	// Runs the handlers from LOWEST to MONITOR; a failing one is logged and the others still run.
	public void callEvent(Event e) {
		for (EventPriority pr : EventPriority.values())
			for (Handler h : new ArrayList<>(handlers))
				if (h.priority == pr && h.method.getParameterTypes()[0].isInstance(e))
					try {
						h.method.invoke(h.listener, e);
					} catch (InvocationTargetException | IllegalAccessException x) {
						System.out.println("Could not pass event " + e.getClass().getSimpleName() + " to " + h.plugin.getName());
						(x.getCause() != null ? x.getCause() : x).printStackTrace(System.out);
					}
	}

	public Plugin[] getPlugins() { return CraftServer.plugins.toArray(new Plugin[0]); }

	// Runs onEnable or onDisable; a failure is logged, as the server does.
	private static boolean run(Plugin p, boolean enable) {
		System.out.println((enable ? "Enabling " : "Disabling ") + p.getName());
		try {
			if (enable)
				p.onEnable();
			else
				p.onDisable();
			return true;
		} catch (Throwable x) {
			System.out.println("Error occurred while " + (enable ? "enabling " : "disabling ") + p.getName());
			x.printStackTrace(System.out);
			return false;
		}
	}

	public void enablePlugin(Plugin p) {
		if (!run(p, true))
			disablePlugin(p);
	}

	// onDisable, then its tasks are cancelled and its listeners dropped.
	public void disablePlugin(Plugin p) {
		run(p, false);
		Bukkit.getScheduler().cancelTasks(p);
		handlers.removeIf(h -> h.plugin == p);
	}
}
