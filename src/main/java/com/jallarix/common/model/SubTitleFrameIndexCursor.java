/*
 * Writes SubTitleFrameIndex objects to an ObjectBox store. put reads every field through the
 * entity's getters and hands them to the native cursor in a single collect call, keyed by property
 * ids taken from SubTitleFrameIndex_. It then sets the id the store returns back on the entity.
 */
package com.jallarix.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SubTitleFrameIndexCursor extends Cursor<SubTitleFrameIndex> {
    private static final SubTitleFrameIndex_.SubTitleFrameIndexIdGetter ID_GETTER = SubTitleFrameIndex_.__ID_GETTER;
    /**
     * The native put expects property ids, not ordinals; title, for example, has ordinal 2 but id
     * 5.
     */
    private final static int __ID_uri = SubTitleFrameIndex_.uri.id;
    private final static int __ID_title = SubTitleFrameIndex_.title.id;
    private final static int __ID_iconUrl = SubTitleFrameIndex_.iconUrl.id;
    private final static int __ID_noteNum = SubTitleFrameIndex_.noteNum.id;
    private final static int __ID_timeOffsetMs = SubTitleFrameIndex_.timeOffsetMs.id;
    private final static int __ID_isAutoTranslated = SubTitleFrameIndex_.isAutoTranslated.id;

    @Override
    public long getId(SubTitleFrameIndex entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SubTitleFrameIndex entity) {
        String uri = entity.getUri();
        // A null string is given property id 0, which makes the collect call skip that slot, so no
        // value is written for it.
        int __id1 = uri != null ? __ID_uri : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String iconUrl = entity.getIconUrl();
        int __id3 = iconUrl != null ? __ID_iconUrl : 0;

        // The whole object goes in this one call, so it is flagged both first and complete. The
        // three long slots carry noteNum, timeOffsetMs and the boolean as 1 or 0. The byte-array,
        // int, float and double slots are left unused with id 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, uri, __id2, title, __id3, iconUrl, 0, null,
                __ID_noteNum, entity.getNoteNum(), __ID_timeOffsetMs, entity.getTimeOffsetMs(), __ID_isAutoTranslated, entity.isAutoTranslated() ? 1L : 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Setting the returned id on the entity lets a later put of the same object write to that
        // record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<SubTitleFrameIndex> {
        @Override
        public Cursor<SubTitleFrameIndex> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SubTitleFrameIndexCursor(tx, cursor, boxStore);
        }
    }

    public SubTitleFrameIndexCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SubTitleFrameIndex_.__INSTANCE, boxStore);
    }
}
