/*
 * Maps a JSONObject into an instance of a given class by reflection. map chooses a constructor,
 * converts the JSON values for its parameters through value, builds the bean, then sets the
 * annotated fields. value converts one raw JSON value to a target type and calls back into map for
 * nested objects, so whole object graphs are built recursively.
 */
package com.meltavex.mobile.rmsdk.core.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds beans from JSON: the @JsonCreator constructor, else a constructor whose parameters all carry
 * @JsonProperty, else the no-arg constructor, else the only constructor with default arguments;
 * then every @JsonProperty field whose key is present.
 */
public class JsonMapper {

	public static <T> T map(JSONObject json, Class<T> cls) throws Exception {
		Constructor<?> creator = null;
		Constructor<?>[] constructors = cls.getDeclaredConstructors();
		// If several constructors carry @JsonCreator, the last one in declared order wins, since
		// the loop keeps overwriting.
		for (Constructor<?> c : constructors) {
			if (c.isAnnotationPresent(JsonCreator.class)) {
				creator = c;
			}
		}
		// This loop and the next act only while nothing has been chosen, so the first fully
		// annotated constructor, and then the first no-arg one, is taken.
		for (Constructor<?> c : constructors) {
			if (creator == null && c.getParameterTypes().length > 0 && keys(c) != null) {
				creator = c;
			}
		}
		for (Constructor<?> c : constructors) {
			if (creator == null && c.getParameterTypes().length == 0) {
				creator = c;
			}
		}
		if (creator == null) {
			// Reached only when every constructor has parameters and none is fully annotated, so
			// keys returns null and every argument gets its default.
			creator = constructors[0];
		}
		String[] keys = keys(creator);
		Type[] types = creator.getGenericParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < args.length; i++) {
			// Missing keys give 0 for int, long and float, false for boolean, and null otherwise.
			args[i] = value(keys != null && keys[i] != null ? json.opt(keys[i]) : null, types[i]);
		}
		creator.setAccessible(true);
		T bean = cls.cast(creator.newInstance(args));
		// Only fields declared on cls itself are filled, not inherited ones; a field's value
		// overrides whatever the constructor set.
		for (Field field : cls.getDeclaredFields()) {
			JsonProperty property = field.getAnnotation(JsonProperty.class);
			// isNull is true both for an absent key and for JSON null, so such fields keep their
			// constructor or default value.
			if (property != null && !json.isNull(property.value())) {
				field.setAccessible(true);
				field.set(bean, value(json.get(property.value()), field.getGenericType()));
			}
		}
		return bean;
	}

	// the @JsonProperty key of each parameter, or null when one has none
	private static String[] keys(Constructor<?> c) {
		Annotation[][] annotations = c.getParameterAnnotations();
		String[] keys = new String[annotations.length];
		for (int i = 0; i < keys.length; i++) {
			for (Annotation a : annotations[i]) {
				if (a instanceof JsonProperty) {
					keys[i] = ((JsonProperty) a).value();
				}
			}
			// One unannotated parameter makes the whole constructor ineligible, e.g.
			// (@JsonProperty("a") int a, int b) yields null.
			if (keys[i] == null) {
				return null;
			}
		}
		return keys;
	}

	private static Object value(Object raw, Type type) throws Exception {
		// Parameterized types reduce to their raw class, e.g. List<String> becomes List, while
		// type is kept for the element lookup below.
		Class<?> cls = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		if (raw == null || raw == JSONObject.NULL) {
			if (cls == int.class || cls == long.class || cls == float.class) {
				// Recursing with 0 boxes a zero of the right type, e.g. 0.0f for a float target.
				return value(0, cls);
			}
			return cls == boolean.class ? false : null;
		}
		String text = raw.toString();
		if (cls == int.class || cls == Integer.class) {
			// Numeric strings are parsed, e.g. "42" becomes 42; a non-numeric string throws
			// NumberFormatException out of map.
			return raw instanceof Number ? ((Number) raw).intValue() : Integer.parseInt(text);
		} else if (cls == long.class || cls == Long.class) {
			return raw instanceof Number ? ((Number) raw).longValue() : Long.parseLong(text);
		} else if (cls == float.class || cls == Float.class) {
			return raw instanceof Number ? ((Number) raw).floatValue() : Float.parseFloat(text);
		} else if (cls == boolean.class || cls == Boolean.class) {
			// A number counts as true when non-zero; text goes through parseBoolean, so "TRUE" is
			// true but the string "1" is false.
			return raw instanceof Number ? ((Number) raw).intValue() != 0 : Boolean.parseBoolean(text);
		} else if (cls == String.class) {
			return text;
		} else if (cls.isArray()) {
			JSONArray array = (JSONArray) raw;
			Object result = Array.newInstance(cls.getComponentType(), array.length());
			for (int i = 0; i < array.length(); i++) {
				Array.set(result, i, value(array.get(i), cls.getComponentType()));
			}
			return result;
		} else if (List.class.isAssignableFrom(cls)) {
			JSONArray array = (JSONArray) raw;
			List<Object> result = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				// The element type comes from the list's type argument.
				result.add(value(array.get(i), ((ParameterizedType) type).getActualTypeArguments()[0]));
			}
			return result;
		}
		// Any other type is treated as a nested object and mapped with the same constructor rules.
		return map((JSONObject) raw, cls);
	}
}
