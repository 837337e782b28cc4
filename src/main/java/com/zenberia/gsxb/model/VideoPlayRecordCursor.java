/*
 * Writes VideoPlayRecord objects into the store through ObjectBox's native cursor, using property
 * ids taken once from VideoPlayRecord_. Because there is only one string property, put() sends
 * every field in a single collect call and writes the returned id back to the object. The nested
 * Factory creates a cursor from a transaction and a raw cursor handle.
 */
package com.zenberia.gsxb.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "VideoPlayRecord".
 */
public final class VideoPlayRecordCursor extends Cursor<VideoPlayRecord> {
  private static final VideoPlayRecord_.VideoPlayRecordIdGetter ID_GETTER = VideoPlayRecord_.__ID_GETTER;

  private final static int __ID_episodeId = VideoPlayRecord_.episodeId.id;
  private final static int __ID_currentTime = VideoPlayRecord_.currentTime.id;
  private final static int __ID_duration = VideoPlayRecord_.duration.id;
  private final static int __ID_videoWidth = VideoPlayRecord_.videoWidth.id;
  private final static int __ID_videoHeight = VideoPlayRecord_.videoHeight.id;

  @Override
  public long getId(VideoPlayRecord entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(VideoPlayRecord entity) {
    String episodeId = entity.getEpisodeId();
    // If episodeId is null, its property id becomes 0, so that slot is skipped and no episodeId is
    // stored.
    int __id2 = episodeId != null ? __ID_episodeId : 0;

    // All properties fit into a single call, which is both the first and the completing one
    long id = collect313311(cursor, entity.getId(), 3,
                          __id2, episodeId,
                          0, null,
                          0, null,
                          0, null,
                          __ID_currentTime, entity.getCurrentTime(),
                          __ID_duration, entity.getDuration(),
                          __ID_videoWidth, entity.getVideoWidth(),
                          __ID_videoHeight, entity.getVideoHeight(),
                          0, 0,
                          0, 0,
                          0, 0.0F,
                          0, 0.0);

    // Flag 3 combines the opening and completing steps, so the returned id is already final here.
    // An input id of 0 gets a newly assigned id, and storing it back makes the next put update the
    // same record.
    entity.setId(id);
    return id;
  }

  public VideoPlayRecordCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
    super(tx, rawCursor, VideoPlayRecord_.__INSTANCE, boxStore);
  }

  @Internal
  public static final class Factory implements CursorFactory<VideoPlayRecord> {
    @Override
    public Cursor<VideoPlayRecord> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
      return new VideoPlayRecordCursor(tx, rawCursor, boxStore);
    }
  }
}
