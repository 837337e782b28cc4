/*
 * Writes OfflineEngWord objects through ObjectBox's native cursor. Apart from the key, every field
 * is a string, seven in all. put splits the strings over two collect calls on the same cursor,
 * four and then three. Only the second call returns the id that is stored on the object. Factory
 * builds the cursor for a transaction.
 */
package com.jallarix.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor writing {@link OfflineEngWord} entities.
 */
public final class OfflineEngWordCursor extends Cursor<OfflineEngWord> {
    private final static OfflineEngWord_.OfflineEngWordIdGetter ID_GETTER = OfflineEngWord_.__ID_GETTER;
    private final static int __ID_word = OfflineEngWord_.word.id;
    private final static int __ID_us_phonetic = OfflineEngWord_.us_phonetic.id;
    private final static int __ID_uk_phonetic = OfflineEngWord_.uk_phonetic.id;
    private final static int __ID_remMethod = OfflineEngWord_.remMethod.id;
    private final static int __ID_exam_type = OfflineEngWord_.exam_type.id;
    private final static int __ID_explains = OfflineEngWord_.explains.id;
    private final static int __ID_phrases = OfflineEngWord_.phrases.id;

    @Override
    public long getId(OfflineEngWord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(OfflineEngWord entity) {
        String word = entity.getWord();
        // Each null string goes in with id 0 rather than its property id, in both batches.
        int __id1 = word != null ? __ID_word : 0;
        String us_phonetic = entity.getUs_phonetic();
        int __id2 = us_phonetic != null ? __ID_us_phonetic : 0;
        String uk_phonetic = entity.getUk_phonetic();
        int __id3 = uk_phonetic != null ? __ID_uk_phonetic : 0;
        String remMethod = entity.getRemMethod();
        int __id4 = remMethod != null ? __ID_remMethod : 0;

        // First batch of string properties; the entity is completed by the next call
        collect400000(cursor, 0, 1,
                __id1, word, __id2, us_phonetic, __id3, uk_phonetic, __id4, remMethod);

        // The first call passed key 0 and the value 1, and its return value was dropped. This
        // second call passes the entity's real key with the value 2, and only its result becomes
        // the stored id.
        String exam_type = entity.getExam_type();
        int __id5 = exam_type != null ? __ID_exam_type : 0;
        String explains = entity.getExplains();
        int __id6 = explains != null ? __ID_explains : 0;
        String phrases = entity.getPhrases();
        int __id7 = phrases != null ? __ID_phrases : 0;
        // Every numeric, float and double slot is zero because no field after the key is numeric.
        // The 0/null pair after the three strings is the unused fourth slot, as in the single-call
        // cursors.
        long id = collect313311(cursor, entity.getId(), 2,
                __id5, exam_type, __id6, explains, __id7, phrases,
                0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }

    public OfflineEngWordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineEngWord_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class Factory implements CursorFactory<OfflineEngWord> {
        @Override
        public Cursor<OfflineEngWord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OfflineEngWordCursor(tx, cursor, boxStore);
        }
    }
}
