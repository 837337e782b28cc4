/*
 * Describes the OfflineEngWord entity to ObjectBox: its name, numeric id 5, Java class, cursor
 * factory, id getter and eight Property objects. Each EntityInfo getter returns one of these
 * static fields. OfflineEngWordCursor copies its property ids from the Property objects when it
 * writes.
 */
package com.jallarix.common.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 离线单词
 */
public final class OfflineEngWord_ implements EntityInfo<OfflineEngWord> {

    public static final String __DB_NAME = "OfflineEngWord";

    /**
     * Must equal the entity id 5 given to OfflineEngWord in MyObjectBox.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "OfflineEngWord";

    public static final Class<OfflineEngWord> __ENTITY_CLASS = OfflineEngWord.class;

    public static final CursorFactory<OfflineEngWord> __CURSOR_FACTORY = new OfflineEngWordCursor.Factory();

    @Internal
    static final OfflineEngWordIdGetter __ID_GETTER = new OfflineEngWordIdGetter();

    /**
     * Declared ahead of the properties because static fields initialize top to bottom. If it were
     * moved below them, each Property would capture null.
     */
    public final static OfflineEngWord_ __INSTANCE = new OfflineEngWord_();

    /**
     * Unlike NewWord_, position and property id advance together here: position n has id n+1. For
     * example, phrases is position 7 and id 8, as in the model. Only id carries the extra true and
     * column name.
     */
    public final static Property<OfflineEngWord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OfflineEngWord> word = new Property<>(__INSTANCE, 1, 2, String.class, "word");

    public final static Property<OfflineEngWord> us_phonetic = new Property<>(__INSTANCE, 2, 3, String.class, "us_phonetic");

    public final static Property<OfflineEngWord> uk_phonetic = new Property<>(__INSTANCE, 3, 4, String.class, "uk_phonetic");

    public final static Property<OfflineEngWord> remMethod = new Property<>(__INSTANCE, 4, 5, String.class, "remMethod");

    public final static Property<OfflineEngWord> exam_type = new Property<>(__INSTANCE, 5, 6, String.class, "exam_type");

    public final static Property<OfflineEngWord> explains = new Property<>(__INSTANCE, 6, 7, String.class, "explains");

    public final static Property<OfflineEngWord> phrases = new Property<>(__INSTANCE, 7, 8, String.class, "phrases");

    /**
     * Listed in the same order as the positions given to each Property, 0 for id through 7 for
     * phrases.
     */
    public final static Property<OfflineEngWord>[] __ALL_PROPERTIES = new Property[]{
            id,
            word,
            us_phonetic,
            uk_phonetic,
            remMethod,
            exam_type,
            explains,
            phrases
    };

    public final static Property<OfflineEngWord> __ID_PROPERTY = id;

    @Override
    public Class<OfflineEngWord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<OfflineEngWord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OfflineEngWord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OfflineEngWord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OfflineEngWord> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class OfflineEngWordIdGetter implements IdGetter<OfflineEngWord> {
        /**
         * Reads the key from the entity's getId. OfflineEngWordCursor.getId calls it through its
         * ID_GETTER field.
         */
        @Override
        public long getId(OfflineEngWord object) {
            return object.getId();
        }
    }

}
