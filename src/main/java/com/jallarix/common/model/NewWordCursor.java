/*
 * Writes NewWord objects through ObjectBox's native cursor. The property ids are copied from
 * NewWord_ when the class loads. put pairs each field with its id, sends everything in one
 * collect313311 call and stores the returned id on the object. Factory lets the store create this
 * cursor for a transaction.
 */
package com.jallarix.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor writing {@link NewWord} entities.
 */
public final class NewWordCursor extends Cursor<NewWord> {
    private final static NewWord_.NewWordIdGetter ID_GETTER = NewWord_.__ID_GETTER;
    private final static int __ID_language = NewWord_.language.id;
    private final static int __ID_word = NewWord_.word.id;
    private final static int __ID_translation = NewWord_.translation.id;
    private final static int __ID_time = NewWord_.time.id;
    private final static int __ID_isDeleted = NewWord_.isDeleted.id;
    private final static int __ID_deleteTime = NewWord_.deleteTime.id;
    private final static int __ID_backUp = NewWord_.backUp.id;

    @Override
    public long getId(NewWord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(NewWord entity) {
        String language = entity.getLanguage();
        // A null string is paired with id 0 instead of its property id. This is the same 0 used
        // for every unused slot in the call below.
        int __id1 = language != null ? __ID_language : 0;
        String word = entity.getWord();
        int __id2 = word != null ? __ID_word : 0;
        String translation = entity.getTranslation();
        int __id3 = translation != null ? __ID_translation : 0;

        // Slots run in this order: three strings, an empty 0/null pair, two groups of three
        // numeric pairs, then an empty float pair and an empty double pair. Both booleans go in as
        // 1 or 0. The single call passes 3, where OfflineEngWordCursor splits its write across
        // calls passing 1 and 2.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, language, __id2, word, __id3, translation,
                0, null,
                __ID_time, entity.getTime(), __ID_deleteTime, entity.getDeleteTime(), __ID_isDeleted, entity.isDeleted() ? 1 : 0,
                __ID_backUp, entity.getBackUp() ? 1 : 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }

    public NewWordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewWord_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class Factory implements CursorFactory<NewWord> {
        @Override
        public Cursor<NewWord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NewWordCursor(tx, cursor, boxStore);
        }
    }
}
