/*
 * Turns a request subclass into a RequestEntity by reflection: fixed protocol parameters plus one
 * entry per annotated field, with File fields becoming multipart parts. getResponseClass tells the
 * caller which ResponseBase subclass the reply is mapped into.
 */
package com.meltavex.mobile.rmsdk.core.base;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity.MultipartFileItem;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

/**
 * A Renren REST call: the @RestMethodName of the subclass and its @RequiredParam/@OptionalParam fields.
 * T, the type argument of the subclass, is the response the reply is mapped into.
 */
public abstract class RequestBase<T extends ResponseBase> {

	public RequestEntity getRequestEntity() throws RRException {
		RequestEntity entity = new RequestEntity();
		Bundle params = new Bundle();
		// The concrete class must carry @RestMethodName; call_id is the current time in
		// milliseconds.
		params.putString("method", getClass().getAnnotation(RestMethodName.class).value());
		params.putString("v", "1.0");
		params.putString("format", "json");
		params.putString("call_id", String.valueOf(System.currentTimeMillis()));
		entity.setContentType("text/plain");
		// Only fields declared on the concrete class are read, not those inherited from an
		// intermediate request class.
		for (Field field : getClass().getDeclaredFields()) {
			RequiredParam required = field.getAnnotation(RequiredParam.class);
			OptionalParam optional = field.getAnnotation(OptionalParam.class);
			if (required == null && optional == null) {
				continue;
			}
			String name = required != null ? required.value() : optional.value();
			Object value;
			try {
				field.setAccessible(true);
				value = field.get(this);
			} catch (IllegalAccessException e) {
				throw new RRException(e.toString());
			}
			// A null optional field is left out; primitive fields are never null, so a required
			// int or long always passes, even at 0.
			if (value == null) {
				if (required != null) {
					throw new RRException("The parameter " + name + " is required");
				}
			} else if (value instanceof File) {
				File file = (File) value;
				// Every File is sent with its absolute path as the file name and type image/jpg,
				// and switches the whole body to multipart.
				entity.addFileItem(new MultipartFileItem(name, file.getAbsolutePath(), file, null, "image/jpg"));
				entity.setContentType("multipart/form-data");
			} else {
				// Other values become text through String.valueOf, e.g. a long 42 becomes "42".
				params.putString(name, String.valueOf(value));
			}
		}
		entity.setBasicParams(params);
		return entity;
	}

	@SuppressWarnings("unchecked")
	public Class<T> getResponseClass() {
		// Works only when the concrete class directly extends RequestBase with a concrete type
		// argument: for X extends RequestBase<XResponse> it returns XResponse.class, while a
		// subclass of X has a plain Class as its superclass and the cast fails.
		return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
