// Replacement for net.ralverex.api, the maker's utility library: turns registered objects into config data and back.
package net.ralverex.api.setup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class StorageAPI {

	// The key that names an object's class in its section.
	private static final String TYPE = "==";
	private static final Map<String, Class<?>> TYPES = new HashMap<>();

	public static void register(Class<?> type) {
		TYPES.put(type.getSimpleName(), type);
	}

	// A Location becomes "world, x, y, z, yaw, pitch"; a registered or Copyable object a section of its fields.
	public static Object store(Object value) {
		if (value instanceof Location) {
			Location l = (Location) value;
			return l.getWorld().getName() + ", " + l.getX() + ", " + l.getY() + ", " + l.getZ() + ", " + l.getYaw()
				+ ", " + l.getPitch();
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object o : (List<?>) value)
				list.add(store(o));
			return list;
		}
		if (!(value instanceof Copyable) && !TYPES.containsValue(value.getClass()))
			return value;
		Map<String, Object> map = new LinkedHashMap<>();
		map.put(TYPE, value.getClass().getSimpleName());
		try {
			for (Field f : fields(value.getClass())) {
				Object o = f.get(value);
				if (o != null)
					map.put(f.getName(), store(o));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return map;
	}

	// Reads stored data back as the given type; a section's own class name is used when the type is Object.
	public static Object restore(Object data, Type type) {
		if (data instanceof Map && ((Map<?, ?>) data).containsKey(TYPE)) {
			Map<?, ?> map = (Map<?, ?>) data;
			Class<?> c = type instanceof Class && type != Object.class ? (Class<?>) type : TYPES.get(map.get(TYPE));
			try {
				Constructor<?> made = c.getDeclaredConstructor();
				made.setAccessible(true);
				Object o = made.newInstance();
				for (Field f : fields(c))
					if (map.containsKey(f.getName()))
						f.set(o, restore(map.get(f.getName()), f.getGenericType()));
				return o;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		if (data instanceof List) {
			Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0]
				: Object.class;
			List<Object> list = new ArrayList<>();
			for (Object o : (List<?>) data)
				list.add(restore(o, item));
			return list;
		}
		if (type == Location.class && data instanceof String) {
			String[] s = ((String) data).split(", *");
			return new Location(Bukkit.getWorld(s[0]), Double.parseDouble(s[1]), Double.parseDouble(s[2]),
				Double.parseDouble(s[3]), Float.parseFloat(s[4]), Float.parseFloat(s[5]));
		}
		return data;
	}

	// The stored fields: all but static and transient ones, superclasses included.
	private static List<Field> fields(Class<?> c) {
		List<Field> list = new ArrayList<>();
		for (; c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
					f.setAccessible(true);
					list.add(f);
				}
		return list;
	}

	public interface Copyable {

		// A new object with the same stored fields.
		@SuppressWarnings("unchecked")
		default <T> T copy() {
			return (T) restore(store(this), getClass());
		}
	}
}
