/*
 * Describes the store's seven entity types to ObjectBox and returns a store builder that knows
 * them. getModel passes one ModelBuilder through seven per-entity methods. Each method declares an
 * entity and its properties, giving every entity, property and index a small numeric id paired
 * with a long uid, and closes the entity with entityDone before the next one starts. getModel then
 * turns the finished model into bytes. builder hands those bytes to BoxStoreBuilder and registers
 * the seven EntityInfo singletons that match the entities built here.
 */
package com.jallarix.common.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * 数据库构建类
 */
public class MyObjectBox {

    /**
     * The three last-id calls record the highest pairs handed out so far, so they have to follow
     * whichever entity or index holds the top id. No relations are declared, which is why the
     * relation pair is zero.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(7, 4009733861498062273L);
        modelBuilder.lastIndexId(7, 5779499473366883059L);
        modelBuilder.lastRelationId(0, 0L);

        // Ids come from the id() calls, not from this sequence. For example, OfflineEngWord has
        // entity id 5 but is built fourth, and SubTitleFrame has id 4 but is built fifth.
        buildEntityEnttResource(modelBuilder);
        buildEntityEnttResourceSubFile(modelBuilder);
        buildEntityNewWord(modelBuilder);
        buildEntityOfflineEngWord(modelBuilder);
        buildEntitySubTitleFrame(modelBuilder);
        buildEntitySubTitleFrameIndex(modelBuilder);
        buildEntityTranslation(modelBuilder);

        return modelBuilder.build();
    }

    /**
     * 构建资源表
     */
    private static void buildEntityEnttResource(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EnttResource");
        // lastPropertyId repeats the id and uid of proOnly, the highest property. Ids 1 to 16 are
        // each used exactly once, in declaration order.
        entityBuilder.id(1, 3585660602756186316L).lastPropertyId(16, 1183043981019258317L);
        entityBuilder.flags(1);
        // Every one of the seven entities declares its key as property "id" with id 1 and
        // flags(1).
        entityBuilder.property("id", 6).id(1, 6755984339920738165L).flags(1);
        // Index ids 1 to 7 go one per entity in the order getModel calls these methods, starting
        // with this index on objectId.
        entityBuilder.property("objectId", 9).id(2, 6322894236210773449L).flags(2080)
                .indexId(1, 7602978790396900466L);
        entityBuilder.property("title", 9).id(3, 5158762042586336625L);
        entityBuilder.property("desc", 9).id(4, 6861327351276093403L);
        entityBuilder.property("type", 9).id(5, 4738275245074927560L);
        entityBuilder.property("coverStr", 9).id(6, 7796433289378685672L);
        entityBuilder.property("region", 9).id(7, 540453661967100362L);
        entityBuilder.property("srtxFileStr", 9).id(8, 892448961607443447L);
        entityBuilder.property("subfilesStr", 9).id(9, 1839049880016009831L);
        entityBuilder.property("videolink", 9).id(10, 855265050316910028L);
        entityBuilder.property("year", 5).id(11, 4768239287279035912L);
        entityBuilder.property("createdAt", 6).id(12, 3272534582474650510L);
        entityBuilder.property("downSuccessSize", 5).id(13, 4790093939080397798L);
        entityBuilder.property("newSuccessSize", 5).id(14, 2442464931312724830L);
        entityBuilder.property("totalSubFileSize", 5).id(15, 887156757752377491L);
        entityBuilder.property("proOnly", 1).id(16, 1183043981019258317L);
        entityBuilder.entityDone();
    }

    /**
     * 构建资源子文件表
     */
    private static void buildEntityEnttResourceSubFile(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EnttResourceSubFile");
        // lastPropertyId(10, …) repeats downloadStatus, the last declared property. Here ids 1 to
        // 10 run in declaration order.
        entityBuilder.id(2, 7788490557269744532L).lastPropertyId(10, 2924232043507502508L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7107033820706272264L).flags(1);
        entityBuilder.property("name", 9).id(2, 7946331390106224845L);
        entityBuilder.property("parentObjectId", 9).id(3, 7060500255627396686L);
        // audio_fileId is the only indexed field in this entity. parentObjectId and srtx_fileId
        // carry no index.
        entityBuilder.property("audio_fileId", 9).id(4, 8026313168132447149L).flags(2048)
                .indexId(2, 5407865561645320835L);
        entityBuilder.property("audioLeanFileStr", 9).id(5, 5656295541867216948L);
        entityBuilder.property("srtx_fileId", 9).id(6, 7700352836621371022L);
        entityBuilder.property("srtxLeanFileStr", 9).id(7, 9179651309120240643L);
        entityBuilder.property("duration", 9).id(8, 3814096890848750283L);
        entityBuilder.property("totalBytes", 5).id(9, 1317637605311830170L);
        entityBuilder.property("downloadStatus", 5).id(10, 2924232043507502508L);
        entityBuilder.entityDone();
    }

    /**
     * 构建新单词表
     */
    private static void buildEntityNewWord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NewWord");
        // Entity id 3 is the same value as NewWord_.__ENTITY_ID. lastPropertyId(8, …) repeats the
        // pair of backUp.
        entityBuilder.id(3, 273322993358293482L).lastPropertyId(8, 8490285155699543551L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8496237192657912626L).flags(1);
        entityBuilder.property("language", 9).id(2, 2437638810748110053L);
        entityBuilder.property("word", 9).id(3, 5303636368928708275L).flags(2080)
                .indexId(3, 8465326612713346791L);
        // translation is declared before time but has id 5, while time has id 4, and NewWord_ uses
        // the same ids. When lines are reordered, each id has to stay with its name.
        entityBuilder.property("translation", 9).id(5, 6658218876969209676L);
        entityBuilder.property("time", 6).id(4, 5311244072385976441L);
        entityBuilder.property("isDeleted", 1).id(6, 2860938897693941753L);
        entityBuilder.property("deleteTime", 6).id(7, 6819964609905048407L);
        entityBuilder.property("backUp", 1).id(8, 8490285155699543551L);
        entityBuilder.entityDone();
    }

    /**
     * 构建离线单词表
     */
    private static void buildEntityOfflineEngWord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OfflineEngWord");
        // Entity id 5 is the same value as OfflineEngWord_.__ENTITY_ID. Its eight properties take
        // ids 1 to 8 in declaration order, ending at phrases, which is the pair lastPropertyId
        // repeats.
        entityBuilder.id(5, 5944382874397763528L).lastPropertyId(8, 877611985157933471L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8899121648148064813L).flags(1);
        entityBuilder.property("word", 9).id(2, 4287826967972128812L).flags(2048)
                .indexId(4, 4575522846821801494L);
        entityBuilder.property("us_phonetic", 9).id(3, 5386407149617450064L);
        entityBuilder.property("uk_phonetic", 9).id(4, 4859316990867772649L);
        entityBuilder.property("remMethod", 9).id(5, 5150562896904334440L);
        entityBuilder.property("exam_type", 9).id(6, 3380457243866126183L);
        entityBuilder.property("explains", 9).id(7, 8984344509592014057L);
        entityBuilder.property("phrases", 9).id(8, 877611985157933471L);
        entityBuilder.entityDone();
    }

    /**
     * 构建字幕帧
     */
    private static void buildEntitySubTitleFrame(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SubTitleFrame");
        // lastPropertyId names note (id 9), even though linesStr is declared after it with id 5.
        // The call records the highest id, not the last line.
        entityBuilder.id(4, 7063227493027680744L).lastPropertyId(9, 843325716343416530L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2584852591578952900L).flags(1);
        entityBuilder.property("srtxObjectId", 9).id(2, 3353272975928073937L).flags(2048)
                .indexId(5, 3961859945163018578L);
        entityBuilder.property("startTime", 5).id(3, 90575103812826051L);
        entityBuilder.property("endTime", 5).id(4, 375236503999243337L);
        entityBuilder.property("source", 5).id(6, 7221038640159362239L);
        entityBuilder.property("playStatus", 5).id(7, 6504661345788971628L);
        entityBuilder.property("isCollected", 1).id(8, 979833130987432496L);
        entityBuilder.property("note", 9).id(9, 843325716343416530L);
        entityBuilder.property("linesStr", 9).id(5, 3049190908417534003L);
        entityBuilder.entityDone();
    }

    /**
     * 构建 字幕帧索引
     */
    private static void buildEntitySubTitleFrameIndex(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SubTitleFrameIndex");
        // Ids here skip around by name: uri 2, noteNum 3, timeOffsetMs 4, title 5, iconUrl 6 and
        // isAutoTranslated 7. The last of these is the pair lastPropertyId repeats.
        entityBuilder.id(6, 6079190657622534922L).lastPropertyId(7, 2290615413482085696L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8208028178689394836L).flags(1);
        entityBuilder.property("uri", 9).id(2, 6654743571002812024L).flags(2080)
                .indexId(6, 3500657958103080597L);
        entityBuilder.property("title", 9).id(5, 1709850110856260218L);
        entityBuilder.property("iconUrl", 9).id(6, 6639135224308890143L);
        entityBuilder.property("noteNum", 5).id(3, 3673363055511917436L);
        entityBuilder.property("timeOffsetMs", 5).id(4, 2659829981132205697L);
        entityBuilder.property("isAutoTranslated", 1).id(7, 2290615413482085696L);
        entityBuilder.entityDone();
    }

    /**
     * 构建翻译
     */
    private static void buildEntityTranslation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Translation");
        // Translation holds both the highest entity id and the highest index id (7 each). That is
        // why getModel's lastEntityId and lastIndexId repeat exactly this entity's pair and its
        // key index pair.
        entityBuilder.id(7, 4009733861498062273L).lastPropertyId(12, 7508403548204852227L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2045784888184745215L).flags(1);
        entityBuilder.property("key", 9).id(2, 7521656395038493969L).flags(2048)
                .indexId(7, 5779499473366883059L);
        entityBuilder.property("fromLanguage", 9).id(3, 3636274661495166065L);
        entityBuilder.property("fromSpeakUrl", 9).id(4, 1984595051366765147L);
        entityBuilder.property("toLanguage", 9).id(5, 5588384529368431139L);
        entityBuilder.property("toSpeakUrl", 9).id(6, 3404663203602232770L);
        entityBuilder.property("usPhonetic", 9).id(7, 1724338933455465351L);
        entityBuilder.property("usSpeech", 9).id(8, 7127743661160017130L);
        entityBuilder.property("ukPhonetic", 9).id(9, 1513505904187365792L);
        entityBuilder.property("ukSpeech", 9).id(10, 2362332326767681691L);
        entityBuilder.property("explains", 9).id(11, 3094719074371370538L);
        entityBuilder.property("moreUrl", 9).id(12, 7508403548204852227L);
        entityBuilder.entityDone();
    }

    /**
     * Returns an unbuilt BoxStoreBuilder. The model bytes describe the schema, and each registered
     * EntityInfo supplies the Java class, properties and cursor factory for one entity, as
     * NewWord_ and OfflineEngWord_ show. Callers configure and build the store themselves.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(EnttResource_.__INSTANCE);
        builder.entity(EnttResourceSubFile_.__INSTANCE);
        builder.entity(NewWord_.__INSTANCE);
        builder.entity(OfflineEngWord_.__INSTANCE);
        builder.entity(SubTitleFrame_.__INSTANCE);
        builder.entity(SubTitleFrameIndex_.__INSTANCE);
        builder.entity(Translation_.__INSTANCE);
        return builder;
    }
}
