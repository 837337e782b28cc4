/*
 * Supplies ObjectBox with the metadata for SubTitleFrame: database and entity names, entity id,
 * Java class, nine properties, the id property, an id reader and the cursor factory. Each Property
 * is bound to the single __INSTANCE. The getters hand out the same static objects on every call,
 * so all callers share one array and one instance.
 */
package com.jallarix.common.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SubTitleFrame_ implements EntityInfo<SubTitleFrame> {

    public static final String __DB_NAME = "SubTitleFrame";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "SubTitleFrame";
    public static final Class<SubTitleFrame> __ENTITY_CLASS = SubTitleFrame.class;
    /**
     * Cursors for this entity come from SubTitleFrameCursor.Factory, which the store reaches
     * through getCursorFactory.
     */
    public static final CursorFactory<SubTitleFrame> __CURSOR_FACTORY = new SubTitleFrameCursor.Factory();
    @Internal
    static final SubTitleFrameIdGetter __ID_GETTER = new SubTitleFrameIdGetter();
    /**
     * Declared before the properties because static fields initialize top to bottom, and each
     * Property below takes it as its owning entity.
     */
    public static final SubTitleFrame_ __INSTANCE = new SubTitleFrame_();
    /**
     * The true flag marks id as the id property, which __ID_PROPERTY also points to.
     */
    public static final Property<SubTitleFrame> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SubTitleFrame> srtxObjectId = new Property<>(__INSTANCE, 1, 2, String.class, "srtxObjectId");
    public static final Property<SubTitleFrame> startTime = new Property<>(__INSTANCE, 2, 3, int.class, "startTime");
    public static final Property<SubTitleFrame> endTime = new Property<>(__INSTANCE, 3, 4, int.class, "endTime");
    public static final Property<SubTitleFrame> source = new Property<>(__INSTANCE, 4, 6, int.class, "source");
    public static final Property<SubTitleFrame> playStatus = new Property<>(__INSTANCE, 5, 7, int.class, "playStatus");
    public static final Property<SubTitleFrame> isCollected = new Property<>(__INSTANCE, 6, 8, boolean.class, "isCollected");
    public static final Property<SubTitleFrame> note = new Property<>(__INSTANCE, 7, 9, String.class, "note");
    /**
     * linesStr comes last by ordinal (8) but has property id 5, so ordinal order and id order
     * differ within this class.
     */
    public static final Property<SubTitleFrame> linesStr = new Property<>(__INSTANCE, 8, 5, String.class, "linesStr");
    @SuppressWarnings("unchecked")
    public static final Property<SubTitleFrame>[] __ALL_PROPERTIES = new Property[]{
            id,
            srtxObjectId,
            startTime,
            endTime,
            source,
            playStatus,
            isCollected,
            note,
            linesStr
    };
    public static final Property<SubTitleFrame> __ID_PROPERTY = id;

    /**
     * Returns the shared array itself, so a caller writing into it would change what every other
     * user sees.
     */
    public Property<SubTitleFrame>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<SubTitleFrame> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<SubTitleFrame> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<SubTitleFrame> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    public static final class SubTitleFrameIdGetter implements IdGetter<SubTitleFrame> {
        @SuppressWarnings("unchecked")
        @Override
        public long getId(SubTitleFrame entity) {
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

    public Class<SubTitleFrame> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
