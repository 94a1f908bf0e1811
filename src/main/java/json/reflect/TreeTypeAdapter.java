/*
 * Adapts a JsonSerializer and JsonDeserializer pair to Gson's streaming TypeAdapter by going
 * through a JsonElement tree. Whichever side is absent is served by the next adapter Gson would
 * pick after the registering factory. SingleTypeFactory decides which requested types get such an
 * adapter, and JsonContext sends nested serialize and deserialize calls back into the same Gson
 * instance.
 */
package json.reflect;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.Streams;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.JsonParseException;

public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
	private final JsonContext context = new JsonContext();
	private final TypeAdapterFactory factory;
	final Gson gson;
	/**
	 * Looked up on first use and then cached. volatile makes the cached adapter visible across
	 * threads, though two threads may both look it up before either stores it.
	 */
	private volatile TypeAdapter<T> delegate;
	private final JsonDeserializer<T> deserializer;
	private final JsonSerializer<T> serializer;
	private final TypeToken<T> typeToken;

	private final class JsonContext implements JsonSerializationContext, JsonDeserializationContext {
		JsonContext() {
		}

		@Override
		public JsonElement serialize(Object src) {
			return TreeTypeAdapter.this.gson.toJsonTree(src);
		}

		@Override
		public JsonElement serialize(Object src, Type typeOfSrc) {
			return TreeTypeAdapter.this.gson.toJsonTree(src, typeOfSrc);
		}

		@SuppressWarnings("unchecked")
		@Override
		public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
			return (R) TreeTypeAdapter.this.gson.fromJson(json, typeOfT);
		}
	}

	private static final class SingleTypeFactory implements TypeAdapterFactory {
		private final Class<?> rawType;
		private final JsonSerializer<?> serializer;
		private final JsonDeserializer<?> deserializer;
		private final boolean matchRawType;
		private final TypeToken<?> typeToken;

		/**
		 * Accepts an object implementing JsonSerializer, JsonDeserializer or both; one
		 * implementing neither fails checkArgument with IllegalArgumentException.
		 */
		SingleTypeFactory(Object typeAdapter, TypeToken<?> type, boolean matchRawType, Class<?> rawType) {
			this.serializer = typeAdapter instanceof JsonSerializer ? (JsonSerializer<?>) typeAdapter : null;
			this.deserializer = typeAdapter instanceof JsonDeserializer ? (JsonDeserializer<?>) typeAdapter : null;
			$Gson$Preconditions.checkArgument(this.serializer != null || this.deserializer != null);
			this.typeToken = type;
			this.matchRawType = matchRawType;
			this.rawType = rawType;
		}

		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			boolean z;
			if (this.typeToken != null) {
				// With matchRawType, a factory registered for the raw List class also matches
				// List<String>, whose raw type is List; otherwise only an equal TypeToken matches.
				// Without a token, any subtype of rawType matches.
				z = this.typeToken.equals(type) || (this.matchRawType && this.typeToken.getType() == type.getRawType());
			} else {
				z = this.rawType.isAssignableFrom(type.getRawType());
			}
			if (z) {
				return new TreeTypeAdapter(this.serializer, this.deserializer, gson, type, this);
			}
			return null;
		}
	}

	public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPastForGetAdapter) {
		this.serializer = serializer;
		this.deserializer = deserializer;
		this.gson = gson;
		this.typeToken = typeToken;
		this.factory = skipPastForGetAdapter;
	}

	private TypeAdapter<T> getDelegate() {
		TypeAdapter<T> d = this.delegate;
		if (d != null) {
			return d;
		}
		// Passing the factory makes Gson skip past it, so this lookup cannot hand back another
		// TreeTypeAdapter from the same factory.
		d = this.gson.getDelegateAdapter(this.factory, this.typeToken);
		this.delegate = d;
		return d;
	}

	@Override
	public T read(JsonReader in) throws IOException {
		if (this.deserializer == null) {
			return getDelegate().read(in);
		}
		// The whole value is parsed into a tree first; JSON null returns null without calling the
		// deserializer.
		JsonElement value = Streams.parse(in);
		if (value.isJsonNull()) {
			return null;
		}
		return this.deserializer.deserialize(value, this.typeToken.getType(), this.context);
	}

	@Override
	public void write(JsonWriter out, T value) throws IOException {
		if (this.serializer == null) {
			getDelegate().write(out, value);
		} else if (value == null) {
			out.nullValue();
		} else {
			Streams.write(this.serializer.serialize(value, this.typeToken.getType(), this.context), out);
		}
	}

	public static TypeAdapterFactory newFactory(TypeToken<?> exactType, Object typeAdapter) {
		// matchRawType is true only when exactType is not generic; rawType stays null because the
		// token drives matching.
		return new SingleTypeFactory(typeAdapter, exactType, exactType.getType() == exactType.getRawType(), null);
	}
}
