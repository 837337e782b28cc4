/*
 * Writes EnttResource objects into an ObjectBox store through native cursor calls. The Factory
 * builds a cursor per transaction. put reads each getter and sends every value with its property
 * id, resolved from EnttResource_. It ends with a call that returns the stored id, which is
 * written back into the entity. Strings go four at a time in collect400000 calls before the final
 * collect313311 call, which carries the last string and all numeric values. For one object the
 * calls must stay in this order, since their flags mark its first part and its completion.
 */
package com.jallarix.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class EnttResourceCursor extends Cursor<EnttResource> {
    /**
     * ObjectBox obtains this factory from EnttResource_.__CURSOR_FACTORY and calls createCursor
     * with a native cursor handle bound to the given transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<EnttResource> {
        @Override
        public Cursor<EnttResource> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new EnttResourceCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final EnttResource_.EnttResourceIdGetter ID_GETTER = EnttResource_.__ID_GETTER;

    /**
     * Property ids are fetched once from the metadata class, so put does no lookup per call.
     */
    private final static int __ID_objectId = EnttResource_.objectId.id;
    private final static int __ID_title = EnttResource_.title.id;
    private final static int __ID_desc = EnttResource_.desc.id;
    private final static int __ID_type = EnttResource_.type.id;
    private final static int __ID_coverStr = EnttResource_.coverStr.id;
    private final static int __ID_region = EnttResource_.region.id;
    private final static int __ID_srtxFileStr = EnttResource_.srtxFileStr.id;
    private final static int __ID_subfilesStr = EnttResource_.subfilesStr.id;
    private final static int __ID_videolink = EnttResource_.videolink.id;
    private final static int __ID_year = EnttResource_.year.id;
    private final static int __ID_createdAt = EnttResource_.createdAt.id;
    private final static int __ID_downSuccessSize = EnttResource_.downSuccessSize.id;
    private final static int __ID_newSuccessSize = EnttResource_.newSuccessSize.id;
    private final static int __ID_totalSubFileSize = EnttResource_.totalSubFileSize.id;
    private final static int __ID_proOnly = EnttResource_.proOnly.id;

    @Override
    public long getId(EnttResource entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(EnttResource entity) {
        String objectId = entity.getObjectId();
        // A null string gets property id 0 in place of its own id; id 0 marks an unused pair, the
        // same way the trailing unused pairs are filled below.
        int __id1 = objectId != null ? __ID_objectId : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String desc = entity.getDesc();
        int __id3 = desc != null ? __ID_desc : 0;
        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;
        // Flag 1 marks the first part of this object's put; the next batch uses flag 0 as a
        // continuation.
        super.collect400000(cursor, 0, 1, __id1, objectId, __id2, title, __id3, desc, __id4, type);
        String coverStr = entity.getCoverStr();
        int __id5 = coverStr != null ? __ID_coverStr : 0;
        String region = entity.getRegion();
        int __id6 = region != null ? __ID_region : 0;
        String srtxFileStr = entity.getSrtxFileStr();
        int __id7 = srtxFileStr != null ? __ID_srtxFileStr : 0;
        String subfilesStr = entity.getSubfilesStr();
        int __id8 = subfilesStr != null ? __ID_subfilesStr : 0;
        super.collect400000(cursor, 0, 0, __id5, coverStr, __id6, region, __id7, srtxFileStr, __id8, subfilesStr);
        String videolink = entity.getVideolink();
        int __id9 = videolink != null ? __ID_videolink : 0;
        // Flag 2 completes the put. An entity id of 0 asks the store for a new id, otherwise the
        // existing object is overwritten. proOnly is encoded as 1 or 0, and every unused slot
        // carries id 0.
        long id = collect313311(cursor, entity.getId(), 2, __id9, videolink, 0, null, 0, null, 0, null,
                __ID_createdAt, entity.getCreatedAt(), __ID_year, entity.getYear(), __ID_downSuccessSize,
                entity.getDownSuccessSize(), __ID_newSuccessSize, entity.getNewSuccessSize(),
                __ID_totalSubFileSize, entity.getTotalSubFileSize(), __ID_proOnly, entity.getProOnly() ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // Keeping the returned id in the entity makes a later put update the same object instead
        // of inserting another.
        entity.setId(id);
        return id;
    }

    public EnttResourceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EnttResource_.__INSTANCE, boxStore);
    }
}
