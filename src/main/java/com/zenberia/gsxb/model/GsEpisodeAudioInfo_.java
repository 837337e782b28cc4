/*
 * Describes the GsEpisodeAudioInfo entity to ObjectBox. It gives the database and entity names,
 * entity id 4, and one typed Property per stored field, and marks id as the key. Every EntityInfo
 * getter returns one of the static fields, so each call hands back the same objects. Cursors come
 * from __CURSOR_FACTORY, and GsEpisodeAudioInfoIdGetter reads the key from an object. Query code
 * uses the static Property fields such as episodeId or status as typed handles to name a field.
 */
package com.zenberia.gsxb.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GsEpisodeAudioInfo", ids as in MyObjectBox.
 */
public final class GsEpisodeAudioInfo_ implements EntityInfo<GsEpisodeAudioInfo> {

  public final static String __DB_NAME = "GsEpisodeAudioInfo";

  public final static int __ENTITY_ID = 4;

  public final static String __ENTITY_NAME = "GsEpisodeAudioInfo";

  public final static Class<GsEpisodeAudioInfo> __ENTITY_CLASS = GsEpisodeAudioInfo.class;

  public final static CursorFactory<GsEpisodeAudioInfo> __CURSOR_FACTORY = new GsEpisodeAudioInfoCursor.Factory();

  @Internal
  final static GsEpisodeAudioInfoIdGetter __ID_GETTER = new GsEpisodeAudioInfoIdGetter();

  /**
   * Java runs static initializers top to bottom, so __INSTANCE must come before the Property
   * fields. Each of them passes it to its constructor, and moving it lower would hand them null.
   */
  public final static GsEpisodeAudioInfo_ __INSTANCE = new GsEpisodeAudioInfo_();

  /**
   * The two numbers are the property's position in __ALL_PROPERTIES and its property id. The true
   * marks this field as the id property, and the last argument is its database name.
   */
  public final static Property<GsEpisodeAudioInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<GsEpisodeAudioInfo> accoutId = new Property<>(__INSTANCE, 1, 2, String.class, "accoutId");

  public final static Property<GsEpisodeAudioInfo> episodeId = new Property<>(__INSTANCE, 2, 3, String.class, "episodeId");

  public final static Property<GsEpisodeAudioInfo> audioPath = new Property<>(__INSTANCE, 3, 4, String.class, "audioPath");

  public final static Property<GsEpisodeAudioInfo> rating = new Property<>(__INSTANCE, 4, 5, int.class, "rating");

  public final static Property<GsEpisodeAudioInfo> audioId = new Property<>(__INSTANCE, 5, 6, long.class, "audioId");

  public final static Property<GsEpisodeAudioInfo> status = new Property<>(__INSTANCE, 6, 7, int.class, "status");

  /**
   * The array order follows the first constructor number of each property, 0 through 6.
   */
  @SuppressWarnings("unchecked")
  public final static Property<GsEpisodeAudioInfo>[] __ALL_PROPERTIES = new Property[] {
    id,
    accoutId,
    episodeId,
    audioPath,
    rating,
    audioId,
    status
  };

  public final static Property<GsEpisodeAudioInfo> __ID_PROPERTY = id;

  @Override
  public Property<GsEpisodeAudioInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<GsEpisodeAudioInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<GsEpisodeAudioInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<GsEpisodeAudioInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<GsEpisodeAudioInfo> getEntityClass() {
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
  public static final class GsEpisodeAudioInfoIdGetter implements IdGetter<GsEpisodeAudioInfo> {
    @Override
    public long getId(GsEpisodeAudioInfo object) {
      // Called with an entity object to read its key. Nothing here checks the object for null.
      return object.getId();
    }
  }
}
