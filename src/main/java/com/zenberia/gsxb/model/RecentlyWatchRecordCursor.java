/*
 * Writes RecentlyWatchRecord objects into the store through ObjectBox's native cursor. put() reads
 * each field through its getter and passes it, with its property id taken once from
 * RecentlyWatchRecord_, in two collect calls. The second call returns the stored id, which put()
 * writes back to the object. The nested Factory, reached through
 * RecentlyWatchRecord_.__CURSOR_FACTORY, builds a cursor from a transaction and a raw cursor
 * handle.
 */
package com.zenberia.gsxb.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "RecentlyWatchRecord".
 */
public final class RecentlyWatchRecordCursor extends Cursor<RecentlyWatchRecord> {
  private static final RecentlyWatchRecord_.RecentlyWatchRecordIdGetter ID_GETTER = RecentlyWatchRecord_.__ID_GETTER;

  private final static int __ID_mediaId = RecentlyWatchRecord_.mediaId.id;
  private final static int __ID_typeInfo = RecentlyWatchRecord_.typeInfo.id;
  private final static int __ID_episodePosition = RecentlyWatchRecord_.episodePosition.id;
  private final static int __ID_mediaTitle = RecentlyWatchRecord_.mediaTitle.id;
  private final static int __ID_videoCover = RecentlyWatchRecord_.videoCover.id;
  private final static int __ID_type = RecentlyWatchRecord_.type.id;
  private final static int __ID_watchTime = RecentlyWatchRecord_.watchTime.id;
  private final static int __ID_videoPlayTime = RecentlyWatchRecord_.videoPlayTime.id;
  private final static int __ID_videoDuration = RecentlyWatchRecord_.videoDuration.id;

  @Override
  public long getId(RecentlyWatchRecord entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(RecentlyWatchRecord entity) {
    String mediaId = entity.getMediaId();
    // A null string gets property id 0, which leaves its slot empty, so that value is not stored.
    // For example, a record whose videoCover is null is put with only its other strings.
    int __id2 = mediaId != null ? __ID_mediaId : 0;
    String typeInfo = entity.getTypeInfo();
    int __id3 = typeInfo != null ? __ID_typeInfo : 0;
    String mediaTitle = entity.getMediaTitle();
    int __id5 = mediaTitle != null ? __ID_mediaTitle : 0;
    String videoCover = entity.getVideoCover();
    int __id6 = videoCover != null ? __ID_videoCover : 0;

    // First pass collects the string properties, the second one the numeric ones and completes the put
    collect400000(cursor, 0L, 1,
            __id2, mediaId,
            __id3, typeInfo,
            __id5, mediaTitle,
            __id6, videoCover);
    // Flag 1 on the string call opens the put and flag 2 here completes it, so the two calls must
    // stay in this order. The first call passes id 0 because only this completing call carries the
    // object's id; an id of 0 makes the store assign a new one. The zero-id pairs pad the string,
    // int, float and double slots that this entity does not use.
    long id = collect313311(cursor, entity.getId(), 2,
                          0, null,
                          0, null,
                          0, null,
                          0, null,
                          __ID_watchTime, entity.getWatchTime(),
                          __ID_videoPlayTime, entity.getVideoPlayTime(),
                          __ID_videoDuration, entity.getVideoDuration(),
                          __ID_episodePosition, entity.getEpisodePosition(),
                          __ID_type, entity.getType(),
                          0, 0,
                          0, 0.0F,
                          0, 0.0);

    // Writing the id back means that a later put of the same object updates its record instead of
    // adding another one.
    entity.setId(id);
    return id;
  }

  public RecentlyWatchRecordCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
    super(tx, rawCursor, RecentlyWatchRecord_.__INSTANCE, boxStore);
  }

  @Internal
  public static final class Factory implements CursorFactory<RecentlyWatchRecord> {
    @Override
    public Cursor<RecentlyWatchRecord> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
      return new RecentlyWatchRecordCursor(tx, rawCursor, boxStore);
    }
  }
}
