package com.bralevo.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Maps a JSON object onto a model: each String or int field takes the value of the key of the
 * same name. Absent keys leave a String field "" and an int field 0.
 */
public class JsonParseUtil {

	public static <T> T jsonToBean(String json, Class<T> cls) throws JSONException {
		JSONObject object = new JSONObject(json);
		try {
			T bean = cls.getDeclaredConstructor().newInstance();
			for (Field field : cls.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				if (field.getType() == String.class) {
					field.set(bean, object.optString(field.getName()));
				} else if (field.getType() == int.class) {
					field.setInt(bean, object.optInt(field.getName()));
				}
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new JSONException(cls.getName() + ": " + e);
		}
	}
}
