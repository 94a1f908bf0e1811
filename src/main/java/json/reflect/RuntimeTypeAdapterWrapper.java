/*
 * Wraps a field's type adapter so that writing can switch to the adapter for the value's actual
 * class, while reading always goes through the wrapped adapter.
 */
package json.reflect;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class RuntimeTypeAdapterWrapper<T> extends TypeAdapter<T> {
	private final TypeAdapter<T> delegate;
	private final Type declaredType;
	private final Gson gson;

	RuntimeTypeAdapterWrapper(Gson gson, TypeAdapter<T> delegate, Type type) {
		this.gson = gson;
		this.delegate = delegate;
		this.declaredType = type;
	}

	@Override
	public T read(JsonReader in) throws IOException {
		return this.delegate.read(in);
	}

	@Override
	public void write(JsonWriter out, T value) throws IOException {
		TypeAdapter<T> chosen = this.delegate;
		// For any declared Class, Object included, a non-null value's getClass() replaces it; a
		// parameterized declared type or a null value keeps the declared type. For example,
		// declared Object with a String value picks Gson's String adapter.
		Type runtimeType = getRuntimeTypeIfMoreSpecific(this.declaredType, value);
		// Class objects are unique per class loader, so when the value's class equals the declared
		// class this identity test is false and the delegate is kept.
		if (runtimeType != this.declaredType) {
			TypeAdapter runtimeTypeAdapter = this.gson.getAdapter(TypeToken.get(runtimeType));
			// a reflective adapter for the runtime type loses against a custom adapter for the declared type
			if (!((runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) && !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter))) {
				chosen = runtimeTypeAdapter;
			}
		}
		chosen.write(out, value);
	}

	private Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
		if (value != null && (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class))) {
			type = value.getClass();
		}
		return type;
	}
}
