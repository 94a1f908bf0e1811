/*
 * Builds Gson type adapters that map an object's fields to JSON object members by reflection.
 * create asks getBoundFields for one BoundField per JSON name across the class and its
 * superclasses. It pairs that map with an ObjectConstructor in a BoundFieldsAdapter. On read the
 * adapter builds an empty instance and fills the fields whose names match. On write it walks the
 * bound fields in map order. Each BoundField fixes its value adapter once: the @JsonAdapter
 * adapter when the annotation factory returns one, otherwise the Gson context's adapter for the
 * field's resolved type.
 */
package json.reflect;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;

import com.google.gson.internal.reflect.ReflectionHelper;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveFieldAdapterFactory implements TypeAdapterFactory {
	private final AnnotationAdapterFactory annotationFactory;
	private final ConstructorConstructor constructorConstructor;
	private final Excluder excluder;
	private final FieldNamingStrategy fieldNamingStrategy;

	/**
	 * Keys of boundFields are JSON member names, so a field with alternate names appears under
	 * several keys. Only the entry for its first name is marked serialized, which keeps write from
	 * emitting the field more than once.
	 */
	public static final class BoundFieldsAdapter<T> extends TypeAdapter<T> {
		private final Map<String, BoundField> boundFields;
		private final ObjectConstructor<T> constructor;

		BoundFieldsAdapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
			this.constructor = constructor;
			this.boundFields = boundFields;
		}

		@Override
		public T read(JsonReader reader) throws IOException {
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				return null;
			}
			// If the next token is not an object, beginObject throws IllegalStateException, the
			// catch below turns it into JsonSyntaxException, and the instance built here is
			// dropped.
			T instance = this.constructor.construct();
			try {
				reader.beginObject();
				while (reader.hasNext()) {
					String name = reader.nextName();
					BoundField field = this.boundFields.get(name);
					// Unknown names and names whose field is not bound for reading are skipped
					// whole, nested objects and arrays included, so extra JSON members never fail
					// the read.
					if (field == null || !field.deserialized) {
						reader.skipValue();
					} else {
						field.readField(reader, instance);
					}
				}
			} catch (IllegalStateException e) {
				throw new JsonSyntaxException(e);
			} catch (IllegalAccessException e2) {
				// getBoundFields made every bound field accessible, so an access failure here is
				// rethrown as an AssertionError rather than declared.
				throw new AssertionError(e2);
			}
			reader.endObject();
			return instance;
		}

		@Override
		public void write(JsonWriter writer, T value) throws IOException {
			if (value == null) {
				writer.nullValue();
				return;
			}
			writer.beginObject();
			try {
				for (BoundField boundField : this.boundFields.values()) {
					if (boundField.isSerializable(value)) {
						writer.name(boundField.fieldName);
						boundField.writeField(writer, value);
					}
				}
				writer.endObject();
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
	}

	static abstract class BoundField {
		final boolean deserialized;
		final String fieldName;
		final boolean serialized;

		abstract boolean isSerializable(Object obj) throws IOException, IllegalAccessException;

		abstract void readField(JsonReader jsonReader, Object obj) throws IOException, IllegalAccessException;

		abstract void writeField(JsonWriter jsonWriter, Object obj) throws IOException, IllegalAccessException;

		protected BoundField(String name, boolean serialized, boolean deserialized) {
			this.fieldName = name;
			this.serialized = serialized;
			this.deserialized = deserialized;
		}
	}

	public ReflectiveFieldAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder, AnnotationAdapterFactory annotationFactory) {
		this.constructorConstructor = constructorConstructor;
		this.fieldNamingStrategy = fieldNamingPolicy;
		this.excluder = excluder;
		this.annotationFactory = annotationFactory;
	}

	/**
	 * Returns true when the field is kept: neither its declared type nor the field itself is
	 * excluded for the given direction.
	 */
	static boolean excludesField(Field field, boolean serialize, Excluder excluder) {
		return (excluder.excludeClass(field.getType(), serialize) || excluder.excludeField(field, serialize)) ? false : true;
	}

	@Override
	public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> type) {
		Class<? super T> raw = type.getRawType();
		// isAssignableFrom is false here only for primitive classes such as int.class, which get
		// null so Gson tries the next factory; an interface gets an adapter with no bound fields.
		if (Object.class.isAssignableFrom(raw)) {
			return new BoundFieldsAdapter<>(this.constructorConstructor.get(type), getBoundFields(context, type, raw));
		}
		return null;
	}

	private BoundField createBoundField(final Gson context, final Field field, final String name, final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
		final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
		TypeAdapter<?> typeAdapter = null;
		JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
		if (annotation != null) {
			typeAdapter = this.annotationFactory.getTypeAdapter(this.constructorConstructor, context, fieldType, annotation);
		}
		// True only when the annotation factory actually returned an adapter; a null result falls
		// back to the context adapter, which writeField then wraps like any plain field.
		final boolean jsonAdapterPresent = typeAdapter != null;
		if (typeAdapter == null) {
			typeAdapter = context.getAdapter(fieldType);
		}
		final TypeAdapter typeAdapter2 = typeAdapter;
		return new BoundField(name, serialize, deserialize) {
			@Override
			void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
				// an adapter from @JsonAdapter is used as is, otherwise the runtime type may pick a better one
				(jsonAdapterPresent ? typeAdapter2 : new RuntimeTypeAdapterWrapper(context, typeAdapter2, fieldType.getType())).write(writer, field.get(value));
			}

			@Override
			void readField(JsonReader reader, Object value) throws IOException, IllegalAccessException {
				Object fieldValue = typeAdapter2.read(reader);
				// A null read into a primitive field leaves its current value, for example
				// whatever the constructor gave an int, because Field.set rejects null for
				// primitives.
				if (fieldValue != null || !isPrimitive) {
					field.set(value, fieldValue);
				}
			}

			@Override
			public boolean isSerializable(Object value) throws IOException, IllegalAccessException {
				// A field whose current value is the owning object itself is left out, as is every
				// entry built with serialized false.
				return this.serialized && field.get(value) != value;
			}
		};
	}

	private Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> type, Class<?> raw) {
		// Insertion order puts the given class's fields first and then each superclass in turn,
		// which is the order write emits them.
		Map<String, BoundField> result = new LinkedHashMap<>();
		if (raw.isInterface()) {
			return result;
		}
		Type declaredType = type.getType();
		TypeToken<?> typeToken = type;
		Class<?> rawType = raw;
		while (rawType != Object.class) {
			for (Field field : rawType.getDeclaredFields()) {
				// isFieldExcluded returns true when the field is kept for that direction, so these
				// flags say whether the field is written and read.
				boolean serialize = isFieldExcluded(field, true);
				boolean deserialize = isFieldExcluded(field, false);
				if (serialize || deserialize) {
					ReflectionHelper.makeAccessible(field);
					// Resolves the field's generic type against the current, possibly
					// parameterized, type. For class Box<T> { T item; } requested as Box<String>,
					// item resolves to String.
					Type fieldType = $Gson$Types.resolve(typeToken.getType(), rawType, field.getGenericType());
					List<String> fieldNames = getFieldNames(field);
					BoundField previous = null;
					int size = fieldNames.size();
					for (int i = 0; i < size; i++) {
						String name = fieldNames.get(i);
						// Alternate names are read-only. With @SerializedName(value = "id",
						// alternate = {"ID"}), "id" is written and read, while "ID" is only read
						// into the same field.
						if (i != 0) {
							serialize = false;
						}
						BoundField boundField = createBoundField(context, field, name, TypeToken.get(fieldType), serialize, deserialize);
						BoundField replaced = result.put(name, boundField);
						// previous keeps the first entry any of this field's names displaced. A
						// clash with an earlier field, including a subclass field with the same
						// name, or between the field's own names, makes the check below throw.
						if (previous == null) {
							previous = replaced;
						}
					}
					if (previous != null) {
						throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.fieldName);
					}
				}
			}
			// Moves up one level, resolving the generic superclass against the current type so the
			// subclass's type arguments reach the superclass's fields.
			typeToken = TypeToken.get($Gson$Types.resolve(typeToken.getType(), rawType, rawType.getGenericSuperclass()));
			rawType = typeToken.getRawType();
		}
		return result;
	}

	private List<String> getFieldNames(Field f) {
		SerializedName annotation = f.getAnnotation(SerializedName.class);
		if (annotation == null) {
			return Collections.singletonList(this.fieldNamingStrategy.translateName(f));
		}
		String serializedName = annotation.value();
		String[] alternates = annotation.alternate();
		if (alternates.length == 0) {
			return Collections.singletonList(serializedName);
		}
		List<String> fieldNames = new ArrayList<>(alternates.length + 1);
		fieldNames.add(serializedName);
		for (String alternate : alternates) {
			fieldNames.add(alternate);
		}
		return fieldNames;
	}

	public boolean isFieldExcluded(Field field, boolean serialize) {
		return excludesField(field, serialize, this.excluder);
	}
}
