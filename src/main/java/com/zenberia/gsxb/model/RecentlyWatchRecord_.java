/*
 * Describes the RecentlyWatchRecord entity to ObjectBox: its stored name, entity id, class, cursor
 * factory, id getter and one Property per field. RecentlyWatchRecordCursor reads its property ids
 * and id getter from here, and MyObjectBox registers __INSTANCE with the BoxStoreBuilder. The
 * interface methods return these static fields.
 */
package com.zenberia.gsxb.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RecentlyWatchRecord".
 */
public final class RecentlyWatchRecord_ implements EntityInfo<RecentlyWatchRecord> {

  public final static String __DB_NAME = "RecentlyWatchRecord";

  /**
   * Must equal the entity id that MyObjectBox gives RecentlyWatchRecord, which is 2, because both
   * describe the same entity.
   */
  public final static int __ENTITY_ID = 2;

  public final static String __ENTITY_NAME = "RecentlyWatchRecord";

  public final static Class<RecentlyWatchRecord> __ENTITY_CLASS = RecentlyWatchRecord.class;

  public final static CursorFactory<RecentlyWatchRecord> __CURSOR_FACTORY = new RecentlyWatchRecordCursor.Factory();

  @Internal
  final static RecentlyWatchRecordIdGetter __ID_GETTER = new RecentlyWatchRecordIdGetter();

  /**
   * Static fields initialise top to bottom, so __INSTANCE has to stay above the Property fields
   * that take it as their owner. If it moved below them, they would receive null.
   */
  public final static RecentlyWatchRecord_ __INSTANCE = new RecentlyWatchRecord_();

  /**
   * Each Property takes its position in __ALL_PROPERTIES, then the property id used in
   * MyObjectBox, then the field type and name. The extra true marks id as the id property.
   */
  public final static Property<RecentlyWatchRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<RecentlyWatchRecord> mediaId = new Property<>(__INSTANCE, 1, 2, String.class, "mediaId");

  public final static Property<RecentlyWatchRecord> typeInfo = new Property<>(__INSTANCE, 2, 3, String.class, "typeInfo");

  public final static Property<RecentlyWatchRecord> episodePosition = new Property<>(__INSTANCE, 3, 4, int.class, "episodePosition");

  public final static Property<RecentlyWatchRecord> mediaTitle = new Property<>(__INSTANCE, 4, 5, String.class, "mediaTitle");

  public final static Property<RecentlyWatchRecord> videoCover = new Property<>(__INSTANCE, 5, 6, String.class, "videoCover");

  public final static Property<RecentlyWatchRecord> type = new Property<>(__INSTANCE, 6, 7, int.class, "type");

  public final static Property<RecentlyWatchRecord> watchTime = new Property<>(__INSTANCE, 7, 8, long.class, "watchTime");

  public final static Property<RecentlyWatchRecord> videoPlayTime = new Property<>(__INSTANCE, 8, 9, long.class, "videoPlayTime");

  public final static Property<RecentlyWatchRecord> videoDuration = new Property<>(__INSTANCE, 9, 10, long.class, "videoDuration");

  /**
   * The order of this array must follow the position given to each Property, so id sits at 0 and
   * videoDuration at 9.
   */
  @SuppressWarnings("unchecked")
  public final static Property<RecentlyWatchRecord>[] __ALL_PROPERTIES = new Property[] {
    id,
    mediaId,
    typeInfo,
    episodePosition,
    mediaTitle,
    videoCover,
    type,
    watchTime,
    videoPlayTime,
    videoDuration
  };

  public final static Property<RecentlyWatchRecord> __ID_PROPERTY = id;

  @Override
  public Property<RecentlyWatchRecord>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<RecentlyWatchRecord> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<RecentlyWatchRecord> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<RecentlyWatchRecord> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<RecentlyWatchRecord> getEntityClass() {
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

  @Internal
  public static final class RecentlyWatchRecordIdGetter implements IdGetter<RecentlyWatchRecord> {
    @Override
    public long getId(RecentlyWatchRecord object) {
      return object.getId();
    }
  }
}
