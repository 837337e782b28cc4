/*
 * Writes EnttResourceSubFile objects into an ObjectBox store through native cursor calls, using
 * property ids from EnttResourceSubFile_. put sends the first four strings in one collect400000
 * call flagged 1 as the start of the object. A closing collect313311 call flagged 2 follows, with
 * the remaining three strings and both int values, and the returned id is stored back on the
 * entity. The Factory creates one cursor per transaction handle.
 */
package com.jallarix.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class EnttResourceSubFileCursor extends Cursor<EnttResourceSubFile> {
    @Internal
    public static final class Factory implements CursorFactory<EnttResourceSubFile> {
        @Override
        public Cursor<EnttResourceSubFile> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new EnttResourceSubFileCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final EnttResourceSubFile_.EnttResourceSubFileIdGetter ID_GETTER = EnttResourceSubFile_.__ID_GETTER;

    private final static int __ID_name = EnttResourceSubFile_.name.id;
    private final static int __ID_parentObjectId = EnttResourceSubFile_.parentObjectId.id;
    private final static int __ID_audio_fileId = EnttResourceSubFile_.audio_fileId.id;
    private final static int __ID_audioLeanFileStr = EnttResourceSubFile_.audioLeanFileStr.id;
    private final static int __ID_srtx_fileId = EnttResourceSubFile_.srtx_fileId.id;
    private final static int __ID_srtxLeanFileStr = EnttResourceSubFile_.srtxLeanFileStr.id;
    private final static int __ID_duration = EnttResourceSubFile_.duration.id;
    private final static int __ID_totalBytes = EnttResourceSubFile_.totalBytes.id;
    private final static int __ID_downloadStatus = EnttResourceSubFile_.downloadStatus.id;

    @Override
    public long getId(EnttResourceSubFile entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(EnttResourceSubFile entity) {
        String name = entity.getName();
        // Each null string is paired with id 0, so the pair is treated as unused and no value is
        // written for it.
        int __id1 = name != null ? __ID_name : 0;
        String parentObjectId = entity.getParentObjectId();
        int __id2 = parentObjectId != null ? __ID_parentObjectId : 0;
        String audio_fileId = entity.getAudio_fileId();
        int __id3 = audio_fileId != null ? __ID_audio_fileId : 0;
        String audioLeanFileStr = entity.getAudioLeanFileStr();
        int __id4 = audioLeanFileStr != null ? __ID_audioLeanFileStr : 0;
        super.collect400000(cursor, 0, 1, __id1, name, __id2, parentObjectId, __id3, audio_fileId, __id4, audioLeanFileStr);
        String srtx_fileId = entity.getSrtx_fileId();
        int __id5 = srtx_fileId != null ? __ID_srtx_fileId : 0;
        String srtxLeanFileStr = entity.getSrtxLeanFileStr();
        int __id6 = srtxLeanFileStr != null ? __ID_srtxLeanFileStr : 0;
        String duration = entity.getDuration();
        int __id7 = duration != null ? __ID_duration : 0;
        // No batch flagged 0 is needed, since the seven strings fit in four slots plus three.
        // totalBytes and downloadStatus are the only scalars, and every remaining pair is zeroed.
        // An entity id of 0 makes the store assign a new one.
        long id = collect313311(cursor, entity.getId(), 2, __id5, srtx_fileId, __id6, srtxLeanFileStr, __id7,
                duration, 0, null, __ID_totalBytes, entity.getTotalBytes(), __ID_downloadStatus,
                entity.getDownloadStatus(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back lets a later put overwrite this object rather than add another.
        entity.setId(id);
        return id;
    }

    /**
     * Binds the cursor to EnttResourceSubFile_.__INSTANCE, whose metadata the base Cursor uses for
     * this entity.
     */
    public EnttResourceSubFileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EnttResourceSubFile_.__INSTANCE, boxStore);
    }
}
