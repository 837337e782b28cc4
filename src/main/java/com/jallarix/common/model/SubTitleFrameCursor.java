/*
 * Writes SubTitleFrame objects through ObjectBox's native cursor. It reads property ids from
 * SubTitleFrame_ when the class loads. put sends every field in one collect313311 call and stores
 * the returned id on the object. Factory builds the cursor for a transaction.
 */
package com.jallarix.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor writing {@link SubTitleFrame} entities.
 */
public final class SubTitleFrameCursor extends Cursor<SubTitleFrame> {
    private final static SubTitleFrame_.SubTitleFrameIdGetter ID_GETTER = SubTitleFrame_.__ID_GETTER;
    private final static int __ID_srtxObjectId = SubTitleFrame_.srtxObjectId.id;
    private final static int __ID_startTime = SubTitleFrame_.startTime.id;
    private final static int __ID_endTime = SubTitleFrame_.endTime.id;
    private final static int __ID_source = SubTitleFrame_.source.id;
    private final static int __ID_playStatus = SubTitleFrame_.playStatus.id;
    private final static int __ID_isCollected = SubTitleFrame_.isCollected.id;
    private final static int __ID_note = SubTitleFrame_.note.id;
    private final static int __ID_linesStr = SubTitleFrame_.linesStr.id;

    @Override
    public long getId(SubTitleFrame entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SubTitleFrame entity) {
        String srtxObjectId = entity.getSrtxObjectId();
        // The three string fields are srtxObjectId, note and linesStr. Any that is null is sent
        // with id 0 instead of its property id.
        int __id1 = srtxObjectId != null ? __ID_srtxObjectId : 0;
        String note = entity.getNote();
        int __id7 = note != null ? __ID_note : 0;
        String linesStr = entity.getLinesStr();
        int __id8 = linesStr != null ? __ID_linesStr : 0;

        // The first numeric group holds startTime, endTime and source. The second holds playStatus
        // and isCollected, the latter as 1 or 0, leaving its last pair at 0. The float and double
        // pairs stay empty. The value 3 and the 0/null slot follow the same layout as
        // NewWordCursor.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, srtxObjectId, __id7, note, __id8, linesStr,
                0, null,
                __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(), __ID_source, entity.getSource(),
                __ID_playStatus, entity.getPlayStatus(), __ID_isCollected, entity.isCollected() ? 1 : 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }

    public SubTitleFrameCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SubTitleFrame_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class Factory implements CursorFactory<SubTitleFrame> {
        @Override
        public Cursor<SubTitleFrame> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SubTitleFrameCursor(tx, cursor, boxStore);
        }
    }
}
