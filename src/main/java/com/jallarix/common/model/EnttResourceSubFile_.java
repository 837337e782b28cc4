/*
 * Holds the ObjectBox metadata for EnttResourceSubFile: its name and entity id, one Property per
 * field, the id getter and the cursor factory. ObjectBox reads these through the EntityInfo
 * methods. EnttResourceSubFileCursor reads the property ids from the static Property fields when
 * it writes an object. All members are static constants created during class initialization, so
 * their declaration order decides what each initializer can see.
 */
package com.jallarix.common.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EnttResourceSubFile_ implements EntityInfo<EnttResourceSubFile> {

  public static final String __ENTITY_NAME = "EnttResourceSubFile";

  /**
   * Entity id 2 within the model; EnttResource_ uses 1.
   */
  public static final int __ENTITY_ID = 2;

  public static final Class<EnttResourceSubFile> __ENTITY_CLASS = EnttResourceSubFile.class;

  public static final String __DB_NAME = "EnttResourceSubFile";

  public static final CursorFactory<EnttResourceSubFile> __CURSOR_FACTORY = new EnttResourceSubFileCursor.Factory();

  @Internal
  static final EnttResourceSubFileIdGetter __ID_GETTER = new EnttResourceSubFileIdGetter();

  /**
   * Declared before the Property fields because each of them passes __INSTANCE to its constructor;
   * moved below them, it would still be null when those constructors run.
   */
  public final static EnttResourceSubFile_ __INSTANCE = new EnttResourceSubFile_();

  /**
   * Arguments are owner, ordinal, property id, type, name, an id flag and database name. Ordinals
   * run 0 to 9 and property ids 1 to 10, so the cursor sees name as id 2.
   */
  public final static io.objectbox.Property<EnttResourceSubFile> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static io.objectbox.Property<EnttResourceSubFile> name = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "name");

  public final static io.objectbox.Property<EnttResourceSubFile> parentObjectId = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "parentObjectId");

  public final static io.objectbox.Property<EnttResourceSubFile> audio_fileId = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "audio_fileId");

  public final static io.objectbox.Property<EnttResourceSubFile> audioLeanFileStr = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "audioLeanFileStr");

  public final static io.objectbox.Property<EnttResourceSubFile> srtx_fileId = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "srtx_fileId");

  public final static io.objectbox.Property<EnttResourceSubFile> srtxLeanFileStr = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "srtxLeanFileStr");

  public final static io.objectbox.Property<EnttResourceSubFile> duration = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "duration");

  /**
   * totalBytes and downloadStatus are plain ints, so they cannot be null and the cursor always
   * writes them with their real ids.
   */
  public final static io.objectbox.Property<EnttResourceSubFile> totalBytes = new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "totalBytes");

  public final static io.objectbox.Property<EnttResourceSubFile> downloadStatus = new io.objectbox.Property<>(__INSTANCE, 9, 10, int.class, "downloadStatus");

  /**
   * Array order matches the ordinals 0 to 9, so getAllProperties()[n] is the property with ordinal
   * n; it must be declared after the fields it lists.
   */
  @SuppressWarnings("unchecked")
  public final static io.objectbox.Property<EnttResourceSubFile>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
          id,
          name,
          parentObjectId,
          audio_fileId,
          audioLeanFileStr,
          srtx_fileId,
          srtxLeanFileStr,
          duration,
          totalBytes,
          downloadStatus
  };

  public final static io.objectbox.Property<EnttResourceSubFile> __ID_PROPERTY = id;

  @SuppressWarnings("unchecked")
  @Override
  public io.objectbox.Property<EnttResourceSubFile>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<EnttResourceSubFile> getIdProperty() {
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
  public Class<EnttResourceSubFile> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public IdGetter<EnttResourceSubFile> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<EnttResourceSubFile> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class EnttResourceSubFileIdGetter implements IdGetter<EnttResourceSubFile> {
    /**
     * Reads the id straight from the entity; the cursor's getId goes through this getter.
     */
    @Override
    public long getId(EnttResourceSubFile object) {
      return object.getId();
    }
  }
}
