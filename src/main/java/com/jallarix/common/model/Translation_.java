/*
 * Gives ObjectBox the metadata for Translation: names, entity id, class, twelve properties (the
 * long id plus eleven strings), the id property, an id reader and the factory for
 * TranslationCursor. TranslationCursor reads its property ids from here when it loads and passes
 * __INSTANCE to its base class. Both classes therefore depend on these fields staying consistent.
 */
package com.jallarix.common.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Translation_ implements EntityInfo<Translation> {

    public static final String __DB_NAME = "Translation";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "Translation";
    public static final Class<Translation> __ENTITY_CLASS = Translation.class;
    /**
     * Returned by getCursorFactory. The store uses it to create a TranslationCursor from a
     * transaction and a native cursor handle.
     */
    public static final CursorFactory<Translation> __CURSOR_FACTORY = new TranslationCursor.Factory();
    @Internal
    static final TranslationIdGetter __ID_GETTER = new TranslationIdGetter();
    /**
     * Has to precede the Property fields, which take it as their entity, because statics
     * initialize in textual order.
     */
    public static final Translation_ __INSTANCE = new Translation_();
    /**
     * The constructor arguments are entity, ordinal, property id, type and name, then true for the
     * id property and its database name.
     */
    public static final Property<Translation> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * For every property here, the id is the ordinal plus one; key, for example, is ordinal 1 and
     * id 2.
     */
    public static final Property<Translation> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
    public static final Property<Translation> fromLanguage = new Property<>(__INSTANCE, 2, 3, String.class, "fromLanguage");
    public static final Property<Translation> fromSpeakUrl = new Property<>(__INSTANCE, 3, 4, String.class, "fromSpeakUrl");
    public static final Property<Translation> toLanguage = new Property<>(__INSTANCE, 4, 5, String.class, "toLanguage");
    public static final Property<Translation> toSpeakUrl = new Property<>(__INSTANCE, 5, 6, String.class, "toSpeakUrl");
    public static final Property<Translation> usPhonetic = new Property<>(__INSTANCE, 6, 7, String.class, "usPhonetic");
    public static final Property<Translation> usSpeech = new Property<>(__INSTANCE, 7, 8, String.class, "usSpeech");
    public static final Property<Translation> ukPhonetic = new Property<>(__INSTANCE, 8, 9, String.class, "ukPhonetic");
    public static final Property<Translation> ukSpeech = new Property<>(__INSTANCE, 9, 10, String.class, "ukSpeech");
    public static final Property<Translation> explains = new Property<>(__INSTANCE, 10, 11, String.class, "explains");
    public static final Property<Translation> moreUrl = new Property<>(__INSTANCE, 11, 12, String.class, "moreUrl");
    @SuppressWarnings("unchecked")
    public static final Property<Translation>[] __ALL_PROPERTIES = new Property[]{
            id,
            key,
            fromLanguage,
            fromSpeakUrl,
            toLanguage,
            toSpeakUrl,
            usPhonetic,
            usSpeech,
            ukPhonetic,
            ukSpeech,
            explains,
            moreUrl
    };
    public static final Property<Translation> __ID_PROPERTY = id;

    public Property<Translation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Translation> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<Translation> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<Translation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    public static final class TranslationIdGetter implements IdGetter<Translation> {
        @SuppressWarnings("unchecked")
        @Override
        public long getId(Translation entity) {
            return entity.getId();
        }
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public Class<Translation> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
