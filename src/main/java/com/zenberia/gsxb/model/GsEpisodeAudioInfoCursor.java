/*
 * Writes GsEpisodeAudioInfo objects into the ObjectBox store in a single native call, labelling
 * each value with a property id cached from GsEpisodeAudioInfo_. Flag 3 combines first (1) and
 * completing (2), and the object's id is the key. accoutId, episodeId and audioPath fill string
 * slots, audioId a long slot, and rating and status int slots; pairs with id 0 are unused. The
 * Factory lets ObjectBox create the cursor for a transaction.
 */
package com.zenberia.gsxb.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "GsEpisodeAudioInfo".
 */
public final class GsEpisodeAudioInfoCursor extends Cursor<GsEpisodeAudioInfo> {
  /**
   * Taken from GsEpisodeAudioInfo_ and used by getId.
   */
  private static final GsEpisodeAudioInfo_.GsEpisodeAudioInfoIdGetter ID_GETTER = GsEpisodeAudioInfo_.__ID_GETTER;

  private final static int __ID_accoutId = GsEpisodeAudioInfo_.accoutId.id;
  private final static int __ID_episodeId = GsEpisodeAudioInfo_.episodeId.id;
  private final static int __ID_audioPath = GsEpisodeAudioInfo_.audioPath.id;
  private final static int __ID_rating = GsEpisodeAudioInfo_.rating.id;
  private final static int __ID_audioId = GsEpisodeAudioInfo_.audioId.id;
  private final static int __ID_status = GsEpisodeAudioInfo_.status.id;

  @Override
  public long getId(GsEpisodeAudioInfo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(GsEpisodeAudioInfo entity) {
    String accoutId = entity.getAccoutId();
    // A null string gets id 0, so that property is left unset.
    int __id2 = accoutId != null ? __ID_accoutId : 0;
    String episodeId = entity.getEpisodeId();
    int __id3 = episodeId != null ? __ID_episodeId : 0;
    String audioPath = entity.getAudioPath();
    int __id4 = audioPath != null ? __ID_audioPath : 0;

    // All properties fit into a single call, which is both the first and the completing one
    long id = collect313311(cursor, entity.getId(), 3,
                          __id2, accoutId,
                          __id3, episodeId,
                          __id4, audioPath,
                          0, null,
                          __ID_audioId, entity.getAudioId(),
                          0, 0,
                          0, 0,
                          __ID_rating, entity.getRating(),
                          __ID_status, entity.getStatus(),
                          0, 0,
                          0, 0.0F,
                          0, 0.0);

    // The id from the store, new or the one passed in, is written back so a later put updates the
    // same record.
    entity.setId(id);
    return id;
  }

  /**
   * Ties the cursor to the entity description held in GsEpisodeAudioInfo_.__INSTANCE.
   */
  public GsEpisodeAudioInfoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
    super(tx, rawCursor, GsEpisodeAudioInfo_.__INSTANCE, boxStore);
  }

  @Internal
  public static final class Factory implements CursorFactory<GsEpisodeAudioInfo> {
    @Override
    public Cursor<GsEpisodeAudioInfo> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
      return new GsEpisodeAudioInfoCursor(tx, rawCursor, boxStore);
    }
  }
}
