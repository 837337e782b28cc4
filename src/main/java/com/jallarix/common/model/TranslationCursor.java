/*
 * Stores Translation objects through an ObjectBox cursor. The entity has eleven string fields, and
 * the collect calls used here take at most four strings each, so put splits the write into three
 * chained calls on the same cursor. The first call opens the put and the middle one adds more
 * strings. The last call passes the entity id, completes the object and returns the assigned id,
 * which is then set on the entity.
 */
package com.jallarix.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TranslationCursor extends Cursor<Translation> {
    private static final Translation_.TranslationIdGetter ID_GETTER = Translation_.__ID_GETTER;
    /**
     * These are copied from Translation_ once, when the class loads. Here each one equals its
     * ordinal plus one.
     */
    private final static int __ID_key = Translation_.key.id;
    private final static int __ID_fromLanguage = Translation_.fromLanguage.id;
    private final static int __ID_fromSpeakUrl = Translation_.fromSpeakUrl.id;
    private final static int __ID_toLanguage = Translation_.toLanguage.id;
    private final static int __ID_toSpeakUrl = Translation_.toSpeakUrl.id;
    private final static int __ID_usPhonetic = Translation_.usPhonetic.id;
    private final static int __ID_usSpeech = Translation_.usSpeech.id;
    private final static int __ID_ukPhonetic = Translation_.ukPhonetic.id;
    private final static int __ID_ukSpeech = Translation_.ukSpeech.id;
    private final static int __ID_explains = Translation_.explains.id;
    private final static int __ID_moreUrl = Translation_.moreUrl.id;

    @Override
    public long getId(Translation entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Translation entity) {
        String key = entity.getKey();
        // A null string is sent with id 0 so that its slot is skipped. The same test is repeated
        // for every field below.
        int __id1 = key != null ? __ID_key : 0;
        String fromLanguage = entity.getFromLanguage();
        int __id2 = fromLanguage != null ? __ID_fromLanguage : 0;
        String fromSpeakUrl = entity.getFromSpeakUrl();
        int __id3 = fromSpeakUrl != null ? __ID_fromSpeakUrl : 0;
        String toLanguage = entity.getToLanguage();
        int __id4 = toLanguage != null ? __ID_toLanguage : 0;

        // This first chunk passes id 0, since the entity id is only needed on the final call.
        // PUT_FLAG_FIRST opens the multi-call put, so this call must run before the others.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, key, __id2, fromLanguage, __id3, fromSpeakUrl, __id4, toLanguage);

        String toSpeakUrl = entity.getToSpeakUrl();
        int __id5 = toSpeakUrl != null ? __ID_toSpeakUrl : 0;
        String usPhonetic = entity.getUsPhonetic();
        int __id6 = usPhonetic != null ? __ID_usPhonetic : 0;
        String usSpeech = entity.getUsSpeech();
        int __id7 = usSpeech != null ? __ID_usSpeech : 0;
        String ukPhonetic = entity.getUkPhonetic();
        int __id8 = ukPhonetic != null ? __ID_ukPhonetic : 0;

        // The middle chunk has no flags, so the put stays open for the next call.
        collect400000(cursor, 0, 0,
                __id5, toSpeakUrl, __id6, usPhonetic, __id7, usSpeech, __id8, ukPhonetic);

        String ukSpeech = entity.getUkSpeech();
        int __id9 = ukSpeech != null ? __ID_ukSpeech : 0;
        String explains = entity.getExplains();
        int __id10 = explains != null ? __ID_explains : 0;
        String moreUrl = entity.getMoreUrl();
        int __id11 = moreUrl != null ? __ID_moreUrl : 0;

        // The final chunk carries the entity id and PUT_FLAG_COMPLETE. Only its three string slots
        // are used; every numeric slot has id 0, because Translation has no numeric field besides
        // id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id9, ukSpeech, __id10, explains, __id11, moreUrl, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<Translation> {
        @Override
        public Cursor<Translation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TranslationCursor(tx, cursor, boxStore);
        }
    }

    public TranslationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Translation_.__INSTANCE, boxStore);
    }
}
