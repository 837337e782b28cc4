/*
 * Describes the SubTitleFrameIndex entity to ObjectBox: its names, entity id, class, the seven
 * stored properties with their ordinals and ids, the id property, how to read an object's id and
 * which factory builds its cursor. Each Property points back to the single __INSTANCE, and
 * SubTitleFrameIndexCursor passes that instance to its base class. The getters only return these
 * static fields.
 */
package com.jallarix.common.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SubTitleFrameIndex_ implements EntityInfo<SubTitleFrameIndex> {

    public static final String __DB_NAME = "SubTitleFrameIndex";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "SubTitleFrameIndex";
    public static final Class<SubTitleFrameIndex> __ENTITY_CLASS = SubTitleFrameIndex.class;
    public static final CursorFactory<SubTitleFrameIndex> __CURSOR_FACTORY = new SubTitleFrameIndexCursor.Factory();
    @Internal
    static final SubTitleFrameIndexIdGetter __ID_GETTER = new SubTitleFrameIndexIdGetter();
    /**
     * Must stay above the Property fields, because statics initialize in textual order. If it were
     * moved below them, each Property would be built with a null entity.
     */
    public static final SubTitleFrameIndex_ __INSTANCE = new SubTitleFrameIndex_();
    /**
     * The arguments are entity, ordinal (position in __ALL_PROPERTIES), property id, type and
     * name. The trailing true marks this as the id property.
     */
    public static final Property<SubTitleFrameIndex> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SubTitleFrameIndex> uri = new Property<>(__INSTANCE, 1, 2, String.class, "uri");
    /**
     * Ordinal and id differ here (2 and 5). The cursor reads .id from these fields, so the two
     * values never need to match.
     */
    public static final Property<SubTitleFrameIndex> title = new Property<>(__INSTANCE, 2, 5, String.class, "title");
    public static final Property<SubTitleFrameIndex> iconUrl = new Property<>(__INSTANCE, 3, 6, String.class, "iconUrl");
    public static final Property<SubTitleFrameIndex> noteNum = new Property<>(__INSTANCE, 4, 3, int.class, "noteNum");
    public static final Property<SubTitleFrameIndex> timeOffsetMs = new Property<>(__INSTANCE, 5, 4, int.class, "timeOffsetMs");
    public static final Property<SubTitleFrameIndex> isAutoTranslated = new Property<>(__INSTANCE, 6, 7, boolean.class, "isAutoTranslated");
    @SuppressWarnings("unchecked")
    public static final Property<SubTitleFrameIndex>[] __ALL_PROPERTIES = new Property[]{
            id,
            uri,
            title,
            iconUrl,
            noteNum,
            timeOffsetMs,
            isAutoTranslated
    };
    public static final Property<SubTitleFrameIndex> __ID_PROPERTY = id;

    public Property<SubTitleFrameIndex>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<SubTitleFrameIndex> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<SubTitleFrameIndex> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<SubTitleFrameIndex> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    public static final class SubTitleFrameIndexIdGetter implements IdGetter<SubTitleFrameIndex> {
        @SuppressWarnings("unchecked")
        @Override
        public long getId(SubTitleFrameIndex entity) {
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

    public Class<SubTitleFrameIndex> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
