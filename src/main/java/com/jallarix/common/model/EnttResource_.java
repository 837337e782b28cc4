/*
 * Holds the ObjectBox metadata for EnttResource: its name and entity id, sixteen Property
 * descriptors, the id getter and the cursor factory. ObjectBox reads these through the EntityInfo
 * methods. EnttResourceCursor takes the property ids from the static Property fields when it
 * writes an object. All members are static and built during class initialization, so each
 * initializer can only rely on fields declared above it.
 */
package com.jallarix.common.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EnttResource_ implements EntityInfo<EnttResource> {

  public static final String __ENTITY_NAME = "EnttResource";

  /**
   * Entity id 1, distinct from EnttResourceSubFile_, which uses 2.
   */
  public static final int __ENTITY_ID = 1;

  public static final Class<EnttResource> __ENTITY_CLASS = EnttResource.class;

  public static final String __DB_NAME = "EnttResource";

  /**
   * Created before __INSTANCE exists; the factory holds no fields and only builds
   * EnttResourceCursor objects later.
   */
  public static final CursorFactory<EnttResource> __CURSOR_FACTORY = new EnttResourceCursor.Factory();

  @Internal
  static final EnttResourceIdGetter __ID_GETTER = new EnttResourceIdGetter();

  /**
   * Must precede the Property fields, which pass __INSTANCE to their constructors during class
   * initialization; placed lower, they would receive null.
   */
  public final static EnttResource_ __INSTANCE = new EnttResource_();

  /**
   * The true flag marks id as the primary key, which put fills with the id the store returns.
   * Ordinals run 0 to 15 and property ids 1 to 16, so each ordinal is one less than its id.
   */
  public final static io.objectbox.Property<EnttResource> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static io.objectbox.Property<EnttResource> objectId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "objectId");

  public final static io.objectbox.Property<EnttResource> title = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "title");

  public final static io.objectbox.Property<EnttResource> desc = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "desc");

  public final static io.objectbox.Property<EnttResource> type = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "type");

  public final static io.objectbox.Property<EnttResource> coverStr = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "coverStr");

  public final static io.objectbox.Property<EnttResource> region = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "region");

  public final static io.objectbox.Property<EnttResource> srtxFileStr = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "srtxFileStr");

  public final static io.objectbox.Property<EnttResource> subfilesStr = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "subfilesStr");

  public final static io.objectbox.Property<EnttResource> videolink = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "videolink");

  /**
   * year, downSuccessSize, newSuccessSize and totalSubFileSize are ints and createdAt is a long;
   * none can be null, so the cursor writes them without a null check.
   */
  public final static io.objectbox.Property<EnttResource> year = new io.objectbox.Property<>(__INSTANCE, 10, 11, int.class, "year");

  public final static io.objectbox.Property<EnttResource> createdAt = new io.objectbox.Property<>(__INSTANCE, 11, 12, long.class, "createdAt");

  public final static io.objectbox.Property<EnttResource> downSuccessSize = new io.objectbox.Property<>(__INSTANCE, 12, 13, int.class, "downSuccessSize");

  public final static io.objectbox.Property<EnttResource> newSuccessSize = new io.objectbox.Property<>(__INSTANCE, 13, 14, int.class, "newSuccessSize");

  public final static io.objectbox.Property<EnttResource> totalSubFileSize = new io.objectbox.Property<>(__INSTANCE, 14, 15, int.class, "totalSubFileSize");

  /**
   * Stored as a boolean property, though the cursor passes it as 1 for true and 0 for false.
   */
  public final static io.objectbox.Property<EnttResource> proOnly = new io.objectbox.Property<>(__INSTANCE, 15, 16, boolean.class, "proOnly");

  /**
   * Listed in ordinal order, sixteen entries, so index n matches the property whose ordinal is n;
   * it must stay after the field declarations it reads.
   */
  @SuppressWarnings("unchecked")
  public final static io.objectbox.Property<EnttResource>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
          id,
          objectId,
          title,
          desc,
          type,
          coverStr,
          region,
          srtxFileStr,
          subfilesStr,
          videolink,
          year,
          createdAt,
          downSuccessSize,
          newSuccessSize,
          totalSubFileSize,
          proOnly
  };

  public final static io.objectbox.Property<EnttResource> __ID_PROPERTY = id;

  @SuppressWarnings("unchecked")
  @Override
  public io.objectbox.Property<EnttResource>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<EnttResource> getIdProperty() {
    return __ID_PROPERTY;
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
  public Class<EnttResource> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public IdGetter<EnttResource> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<EnttResource> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class EnttResourceIdGetter implements IdGetter<EnttResource> {
    @Override
    public long getId(EnttResource object) {
      return object.getId();
    }
  }
}
