/*
 * Describes the VideoPlayRecord entity to ObjectBox: its stored name, entity id, class, cursor
 * factory, id getter and a Property for each of its six fields. VideoPlayRecordCursor takes its
 * property ids and id getter from here, and MyObjectBox registers __INSTANCE. The interface
 * methods return these static fields.
 */
package com.zenberia.gsxb.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VideoPlayRecord".
 */
public final class VideoPlayRecord_ implements EntityInfo<VideoPlayRecord> {

  public final static String __DB_NAME = "VideoPlayRecord";

  /**
   * Must match the entity id that MyObjectBox declares for VideoPlayRecord, because both describe
   * the same stored entity.
   */
  public final static int __ENTITY_ID = 3;

  public final static String __ENTITY_NAME = "VideoPlayRecord";

  public final static Class<VideoPlayRecord> __ENTITY_CLASS = VideoPlayRecord.class;

  public final static CursorFactory<VideoPlayRecord> __CURSOR_FACTORY = new VideoPlayRecordCursor.Factory();

  @Internal
  final static VideoPlayRecordIdGetter __ID_GETTER = new VideoPlayRecordIdGetter();

  /**
   * __INSTANCE is declared before the Property fields because static initialisers run top to
   * bottom and each Property takes it as its owner.
   */
  public final static VideoPlayRecord_ __INSTANCE = new VideoPlayRecord_();

  /**
   * The arguments are the position in __ALL_PROPERTIES, the model property id, the Java type and
   * the name. For example, videoWidth is at position 4 with id 5, and MyObjectBox declares it with
   * the int type code 5.
   */
  public final static Property<VideoPlayRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<VideoPlayRecord> episodeId = new Property<>(__INSTANCE, 1, 2, String.class, "episodeId");

  public final static Property<VideoPlayRecord> currentTime = new Property<>(__INSTANCE, 2, 3, long.class, "currentTime");

  public final static Property<VideoPlayRecord> duration = new Property<>(__INSTANCE, 3, 4, long.class, "duration");

  public final static Property<VideoPlayRecord> videoWidth = new Property<>(__INSTANCE, 4, 5, int.class, "videoWidth");

  public final static Property<VideoPlayRecord> videoHeight = new Property<>(__INSTANCE, 5, 6, int.class, "videoHeight");

  @SuppressWarnings("unchecked")
  public final static Property<VideoPlayRecord>[] __ALL_PROPERTIES = new Property[] {
    id,
    episodeId,
    currentTime,
    duration,
    videoWidth,
    videoHeight
  };

  /**
   * getIdProperty returns this field, which is the same Property that heads __ALL_PROPERTIES.
   */
  public final static Property<VideoPlayRecord> __ID_PROPERTY = id;

  @Override
  public Property<VideoPlayRecord>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<VideoPlayRecord> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<VideoPlayRecord> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<VideoPlayRecord> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<VideoPlayRecord> getEntityClass() {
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
  public static final class VideoPlayRecordIdGetter implements IdGetter<VideoPlayRecord> {
    @Override
    public long getId(VideoPlayRecord object) {
      return object.getId();
    }
  }
}
