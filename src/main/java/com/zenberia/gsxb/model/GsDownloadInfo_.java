/*
 * Describes the GsDownloadInfo entity to ObjectBox: its database and entity names, its class and
 * model id, and its nine properties. It also marks which property is the id, how to read the id
 * from an object, and which factory makes its cursor. Queries use the Property fields, and
 * GsDownloadInfoCursor reads their ids to label each value it writes. Changing an ordinal or id
 * here therefore changes how records are stored.
 */
package com.zenberia.gsxb.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GsDownloadInfo", ids as in MyObjectBox.
 */
public final class GsDownloadInfo_ implements EntityInfo<GsDownloadInfo> {

  public final static String __DB_NAME = "GsDownloadInfo";

  /**
   * Must match the entity id in the model that MyObjectBox builds.
   */
  public final static int __ENTITY_ID = 1;

  public final static String __ENTITY_NAME = "GsDownloadInfo";

  public final static Class<GsDownloadInfo> __ENTITY_CLASS = GsDownloadInfo.class;

  public final static CursorFactory<GsDownloadInfo> __CURSOR_FACTORY = new GsDownloadInfoCursor.Factory();

  /**
   * Package-private; GsDownloadInfoCursor reads it.
   */
  @Internal
  final static GsDownloadInfoIdGetter __ID_GETTER = new GsDownloadInfoIdGetter();

  /**
   * Must stay above the Property fields. Static fields initialize in text order, and each Property
   * receives this instance, which would still be null if this line came later.
   */
  public final static GsDownloadInfo_ __INSTANCE = new GsDownloadInfo_();

  /**
   * Arguments are the owning entity, ordinal, property id, type and name. The id property also
   * carries the id flag and its database name. Ordinals run 0 to 8 and property ids 1 to 9.
   */
  public final static Property<GsDownloadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<GsDownloadInfo> episodeId = new Property<>(__INSTANCE, 1, 2, String.class, "episodeId");

  public final static Property<GsDownloadInfo> episodeStr = new Property<>(__INSTANCE, 2, 3, String.class, "episodeStr");

  public final static Property<GsDownloadInfo> videoDefinition = new Property<>(__INSTANCE, 3, 4, int.class, "videoDefinition");

  public final static Property<GsDownloadInfo> resourceId = new Property<>(__INSTANCE, 4, 5, String.class, "resourceId");

  public final static Property<GsDownloadInfo> resourceStr = new Property<>(__INSTANCE, 5, 6, String.class, "resourceStr");

  public final static Property<GsDownloadInfo> folderPath = new Property<>(__INSTANCE, 6, 7, String.class, "folderPath");

  public final static Property<GsDownloadInfo> status = new Property<>(__INSTANCE, 7, 8, int.class, "status");

  public final static Property<GsDownloadInfo> totalLength = new Property<>(__INSTANCE, 8, 9, long.class, "totalLength");

  /**
   * The order matches the ordinal given to each Property.
   */
  @SuppressWarnings("unchecked")
  public final static Property<GsDownloadInfo>[] __ALL_PROPERTIES = new Property[] {
    id,
    episodeId,
    episodeStr,
    videoDefinition,
    resourceId,
    resourceStr,
    folderPath,
    status,
    totalLength
  };

  public final static Property<GsDownloadInfo> __ID_PROPERTY = id;

  @Override
  public Property<GsDownloadInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<GsDownloadInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<GsDownloadInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<GsDownloadInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<GsDownloadInfo> getEntityClass() {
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
  public static final class GsDownloadInfoIdGetter implements IdGetter<GsDownloadInfo> {
    @Override
    public long getId(GsDownloadInfo object) {
      return object.getId();
    }
  }
}
