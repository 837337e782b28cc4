/*
 * Writes GsDownloadInfo objects into the ObjectBox store. Property ids cached from GsDownloadInfo_
 * label each value passed to the native collect calls. put splits one object across two calls that
 * the store joins into one record, and the returned id is copied back into the object. The Factory
 * lets ObjectBox create this cursor for a transaction.
 */
package com.zenberia.gsxb.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "GsDownloadInfo".
 */
public final class GsDownloadInfoCursor extends Cursor<GsDownloadInfo> {
  /**
   * Read from GsDownloadInfo_, so loading this class also initializes that one.
   */
  private static final GsDownloadInfo_.GsDownloadInfoIdGetter ID_GETTER = GsDownloadInfo_.__ID_GETTER;

  private final static int __ID_episodeId = GsDownloadInfo_.episodeId.id;
  private final static int __ID_episodeStr = GsDownloadInfo_.episodeStr.id;
  private final static int __ID_videoDefinition = GsDownloadInfo_.videoDefinition.id;
  private final static int __ID_resourceId = GsDownloadInfo_.resourceId.id;
  private final static int __ID_resourceStr = GsDownloadInfo_.resourceStr.id;
  private final static int __ID_folderPath = GsDownloadInfo_.folderPath.id;
  private final static int __ID_status = GsDownloadInfo_.status.id;
  private final static int __ID_totalLength = GsDownloadInfo_.totalLength.id;

  @Override
  public long getId(GsDownloadInfo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(GsDownloadInfo entity) {
    String episodeId = entity.getEpisodeId();
    // A null string gets property id 0, which marks the slot as unused, so that property is left
    // unset rather than stored.
    int __id2 = episodeId != null ? __ID_episodeId : 0;
    String episodeStr = entity.getEpisodeStr();
    int __id3 = episodeStr != null ? __ID_episodeStr : 0;
    String resourceId = entity.getResourceId();
    int __id5 = resourceId != null ? __ID_resourceId : 0;
    String resourceStr = entity.getResourceStr();
    int __id6 = resourceStr != null ? __ID_resourceStr : 0;
    String folderPath = entity.getFolderPath();
    int __id7 = folderPath != null ? __ID_folderPath : 0;

    // Five strings: four go in the first call, the fifth with the numbers in the completing one
    collect400000(cursor, 0L, 1,
            __id2, episodeId,
            __id3, episodeStr,
            __id5, resourceId,
            __id6, resourceStr);
    // The first call passes key 0 with flag 1; this call passes the object's id with flag 2, and
    // an id of 0 asks the store for a new one. Each later pair is a property id and a value. Pairs
    // with id 0 and a null or zero value fill slots this entity does not use. totalLength goes in
    // a long slot; videoDefinition and status go in int slots.
    long id = collect313311(cursor, entity.getId(), 2,
                          __id7, folderPath,
                          0, null,
                          0, null,
                          0, null,
                          __ID_totalLength, entity.getTotalLength(),
                          0, 0,
                          0, 0,
                          __ID_videoDefinition, entity.getVideoDefinition(),
                          __ID_status, entity.getStatus(),
                          0, 0,
                          0, 0.0F,
                          0, 0.0);

    // Copying the id back means a later put of the same object updates this record instead of
    // adding a new one.
    entity.setId(id);
    return id;
  }

  public GsDownloadInfoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
    super(tx, rawCursor, GsDownloadInfo_.__INSTANCE, boxStore);
  }

  /**
   * Referenced by GsDownloadInfo_.__CURSOR_FACTORY.
   */
  @Internal
  public static final class Factory implements CursorFactory<GsDownloadInfo> {
    @Override
    public Cursor<GsDownloadInfo> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
      return new GsDownloadInfoCursor(tx, rawCursor, boxStore);
    }
  }
}
