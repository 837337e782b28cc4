/*
 * Builds the binary ObjectBox model for four entities and passes it, with each entity's info
 * singleton, to a BoxStoreBuilder. builder() calls getModel(), which sets the last-used entity,
 * index and relation ids and then runs one buildEntity method per entity. Each of these methods
 * declares the entity, its properties and any index, then closes with entityDone(). The ids and
 * property names here must agree with those in each entity's underscore class, such as
 * RecentlyWatchRecord_, because both describe the same stored layout.
 */
package com.zenberia.gsxb.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Declares GsDownloadInfo as entity 1. Each id(...) pairs a small sequential number with a
     * long value, and lastPropertyId repeats the pair of the highest property, totalLength. A
     * property added here therefore needs the next id and a matching lastPropertyId.
     */
    private static void buildEntityGsDownloadInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GsDownloadInfo");
        entityBuilder.id(1, 1654533372324224726L).lastPropertyId(9, 390328434899092265L);
        entityBuilder.flags(1);
        // The second argument to property() is a type code. The Property declarations in the
        // underscore classes show that 6 goes with long fields, 9 with String fields and 5 with
        // int fields.
        entityBuilder.property("id", 6).id(1, 2532078685538544928L).flags(1);
        // Besides its flags, episodeId gets index id 1. The other indexed properties use index ids
        // 2 and 3, so each index keeps its own number.
        entityBuilder.property("episodeId", 9).id(2, 2741807461712061158L).flags(2080).indexId(1, 5876601707437530382L);
        entityBuilder.property("episodeStr", 9).id(3, 4028395039481209511L);
        entityBuilder.property("videoDefinition", 5).id(4, 643727821701643334L);
        entityBuilder.property("resourceId", 9).id(5, 7052369143347242197L);
        entityBuilder.property("resourceStr", 9).id(6, 4836487168301557748L);
        entityBuilder.property("folderPath", 9).id(7, 8965573296261191864L);
        entityBuilder.property("status", 5).id(8, 8027998463630874194L);
        entityBuilder.property("totalLength", 6).id(9, 390328434899092265L);
        entityBuilder.entityDone();
    }

    private static void buildEntityGsEpisodeAudioInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GsEpisodeAudioInfo");
        // GsEpisodeAudioInfo has entity id 4, the highest here, which is why getModel passes the
        // same pair to lastEntityId. It declares no index.
        entityBuilder.id(4, 8347119803020700026L).lastPropertyId(7, 6539438118310733017L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1538333720065840501L).flags(1);
        entityBuilder.property("accoutId", 9).id(2, 3063071235985358735L);
        entityBuilder.property("episodeId", 9).id(3, 1881746263120135380L);
        entityBuilder.property("audioPath", 9).id(4, 3258462619180756049L);
        entityBuilder.property("rating", 5).id(5, 8828550134406022257L);
        entityBuilder.property("audioId", 6).id(6, 4035348317069835084L);
        entityBuilder.property("status", 5).id(7, 6539438118310733017L);
        entityBuilder.entityDone();
    }

    private static void buildEntityRecentlyWatchRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RecentlyWatchRecord");
        // RecentlyWatchRecord's entity id 2 and property ids 1 to 10 match __ENTITY_ID and the
        // Property ids in RecentlyWatchRecord_.
        entityBuilder.id(2, 4651301669691462852L).lastPropertyId(10, 7826693278584620597L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8632099745463472168L).flags(1);
        entityBuilder.property("mediaId", 9).id(2, 5174467750126820886L).flags(2080).indexId(2, 8425486208725767112L);
        entityBuilder.property("typeInfo", 9).id(3, 6611098456401407120L);
        entityBuilder.property("episodePosition", 5).id(4, 1830225297709267314L);
        entityBuilder.property("mediaTitle", 9).id(5, 7457815959159562068L);
        entityBuilder.property("videoCover", 9).id(6, 1477282847760679586L);
        entityBuilder.property("type", 5).id(7, 7697087379061231247L);
        entityBuilder.property("watchTime", 6).id(8, 6648338580357489284L);
        entityBuilder.property("videoPlayTime", 6).id(9, 6266817807893237728L);
        entityBuilder.property("videoDuration", 6).id(10, 7826693278584620597L);
        entityBuilder.entityDone();
    }

    private static void buildEntityVideoPlayRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VideoPlayRecord");
        // VideoPlayRecord is entity 3, with properties 1 to 6 in the same order as
        // VideoPlayRecord_.__ALL_PROPERTIES.
        entityBuilder.id(3, 4781728771699345770L).lastPropertyId(6, 1555411142889797895L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 935708514034123541L).flags(1);
        entityBuilder.property("episodeId", 9).id(2, 3766074975758305662L).flags(2080).indexId(3, 1761515350670284389L);
        entityBuilder.property("currentTime", 6).id(3, 2894133477495810436L);
        entityBuilder.property("duration", 6).id(4, 1729229973129157739L);
        entityBuilder.property("videoWidth", 5).id(5, 5180635299051266120L);
        entityBuilder.property("videoHeight", 5).id(6, 1555411142889797895L);
        entityBuilder.entityDone();
    }

    /**
     * @return a BoxStoreBuilder with the model of this project and all its entities registered.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes come first. The four registrations that follow pair each modelled entity
        // with its EntityInfo singleton.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(GsDownloadInfo_.__INSTANCE);
        builder.entity(GsEpisodeAudioInfo_.__INSTANCE);
        builder.entity(RecentlyWatchRecord_.__INSTANCE);
        builder.entity(VideoPlayRecord_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(4, 8347119803020700026L);
        modelBuilder.lastIndexId(4, 3752189970439625646L);
        // None of the entities declares a relation, so the last relation id stays at 0.
        modelBuilder.lastRelationId(0, 0L);
        buildEntityGsDownloadInfo(modelBuilder);
        buildEntityGsEpisodeAudioInfo(modelBuilder);
        buildEntityRecentlyWatchRecord(modelBuilder);
        buildEntityVideoPlayRecord(modelBuilder);
        // build() serialises every entity added above into the byte array that BoxStoreBuilder
        // takes.
        return modelBuilder.build();
    }
}
