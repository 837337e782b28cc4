/*
 * Describes the NewWord entity to ObjectBox: its name, numeric id 3, Java class, cursor factory,
 * id getter and one Property per field. The store reads these through the EntityInfo getters, each
 * of which returns one static field. NewWordCursor copies its property ids from the Property
 * objects declared here.
 */
package com.jallarix.common.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 新词本
 */
public final class NewWord_ implements EntityInfo<NewWord> {

    public static final String __DB_NAME = "NewWord";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "NewWord";

    public static final Class<NewWord> __ENTITY_CLASS = NewWord.class;

    public static final CursorFactory<NewWord> __CURSOR_FACTORY = new NewWordCursor.Factory();

    @Internal
    static final NewWordIdGetter __ID_GETTER = new NewWordIdGetter();

    /**
     * __INSTANCE must stay above the Property fields because static fields initialize top to
     * bottom. Each Property below therefore receives this already-built object rather than null.
     */
    public final static NewWord_ __INSTANCE = new NewWord_();

    /**
     * Each Property gets its position in __ALL_PROPERTIES and then its property id from
     * MyObjectBox. The two differ from each other: translation sits at position 3 with id 5, and
     * time at position 4 with id 4, matching the model. Only id passes the extra true and column
     * name, and it is also the property returned as __ID_PROPERTY.
     */
    public final static Property<NewWord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<NewWord> language = new Property<>(__INSTANCE, 1, 2, String.class, "language");

    public final static Property<NewWord> word = new Property<>(__INSTANCE, 2, 3, String.class, "word");

    public final static Property<NewWord> translation = new Property<>(__INSTANCE, 3, 5, String.class, "translation");

    public final static Property<NewWord> time = new Property<>(__INSTANCE, 4, 4, long.class, "time");

    public final static Property<NewWord> isDeleted = new Property<>(__INSTANCE, 5, 6, boolean.class, "isDeleted");

    public final static Property<NewWord> deleteTime = new Property<>(__INSTANCE, 6, 7, long.class, "deleteTime");

    public final static Property<NewWord> backUp = new Property<>(__INSTANCE, 7, 8, boolean.class, "backUp");

    /**
     * Listed in position order, 0 for id through 7 for backUp, which is not property id order.
     */
    public final static Property<NewWord>[] __ALL_PROPERTIES = new Property[]{
            id,
            language,
            word,
            translation,
            time,
            isDeleted,
            deleteTime,
            backUp
    };

    public final static Property<NewWord> __ID_PROPERTY = id;

    @Override
    public Class<NewWord> getEntityClass() {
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
    public CursorFactory<NewWord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<NewWord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NewWord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NewWord> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class NewWordIdGetter implements IdGetter<NewWord> {
        /**
         * Reads the key directly from the entity's getter. NewWordCursor.getId calls it through
         * ID_GETTER.
         */
        @Override
        public long getId(NewWord object) {
            return object.getId();
        }
    }

}
