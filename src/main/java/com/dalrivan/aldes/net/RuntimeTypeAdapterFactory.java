/*
 * Lets Gson read and write a polymorphic base type through one adapter. Subtypes and their labels
 * are registered first into two mirror-image maps. For the base type only, create then builds one
 * delegate adapter per registered subtype, keyed by label for reading and by class for writing.
 * Reading parses the whole object into a tree before choosing a delegate, because the label may
 * come after other fields. Writing finds the delegate by the value's exact runtime class, so a
 * subclass of a registered subtype throws like an unregistered class.
 */
package com.dalrivan.aldes.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson factory for a base type whose JSON objects name their subtype in one field (the label).
 * Reading picks the registered subtype by that label and leaves the field in place, so a subtype
 * may keep it; writing puts the label back when the subtype did not write it.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final Class<T> mBaseType;
    private final String mTypeFieldName;
    private final Map<String, Class<? extends T>> mLabelToSubtype = new LinkedHashMap<>();
    /**
     * Reverse of mLabelToSubtype; registerSubtype adds one entry to each map per call.
     */
    private final Map<Class<?>, String> mSubtypeToLabel = new HashMap<>();

    private RuntimeTypeAdapterFactory(Class<T> baseType, String typeFieldName) {
        mBaseType = baseType;
        mTypeFieldName = typeFieldName;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> subtype, String label) {
        // Both maps are checked before either is written, so they stay one-to-one: reusing a label
        // or a class throws and leaves the maps unchanged.
        if (mLabelToSubtype.containsKey(label) || mSubtypeToLabel.containsKey(subtype)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        mLabelToSubtype.put(label, subtype);
        mSubtypeToLabel.put(subtype, label);
        // Returning this lets registrations chain, e.g. of(Base.class,
        // "type").registerSubtype(A.class, "a").registerSubtype(B.class, "b").
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Exact class match: a request for a subtype, or for any other type, returns null and
        // falls through to Gson's other factories.
        if (type.getRawType() != mBaseType) {
            return null;
        }

        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        final Map<String, TypeAdapter<?>> labelToDelegate = new HashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new HashMap<>();
        for (Map.Entry<String, Class<? extends T>> entry : mLabelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype gets Gson's next adapter for
            // it. Delegates are collected once per create call, so a subtype registered later has
            // none in this adapter.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }

        // With nullSafe, a null value writes JSON null and a JSON null reads as null, without
        // reaching read or write.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = elementAdapter.read(in);
                // getAsJsonObject throws when the value is an array or a primitive rather than an
                // object.
                JsonElement labelElement = element.getAsJsonObject().get(mTypeFieldName);
                if (labelElement == null || labelElement.isJsonNull()) {
                    throw new JsonParseException("cannot deserialize " + mBaseType
                            + " because it does not define a field named " + mTypeFieldName);
                }
                // A number label such as 3 is read as the string "3".
                String label = labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + mBaseType + " subtype named "
                            + label + "; did you forget to register a subtype?");
                }
                // Reads from the tree already parsed, so the input stream is consumed only once.
                return delegate.fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                Class<?> srcType = value.getClass();
                // Found whenever a delegate is found, since both maps are keyed by the same
                // registered classes.
                String label = mSubtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName()
                            + "; did you forget to register a subtype?");
                }
                // The label is added only when missing, so a label the subtype wrote itself is
                // kept, even if it differs from the registered one.
                JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
                // A subtype's own unset label field comes out of toJsonTree as a JSON null.
                JsonElement written = object.get(mTypeFieldName);
                if (written == null || written.isJsonNull()) {
                    object.add(mTypeFieldName, new JsonPrimitive(label));
                }
                // A label added above comes after the subtype's own fields in the output.
                elementAdapter.write(out, object);
            }
        }.nullSafe();
    }
}
