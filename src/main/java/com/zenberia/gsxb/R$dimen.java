/*
 * Holds integer IDs for dimension resources, as one public static final int per resource name, for
 * passing to Android's Resources lookups such as getDimension or getDimensionPixelSize. Each value
 * packs three parts: a high byte 0x7f, a second byte 0x07 shared by every field here, and a 16-bit
 * entry index in the low two bytes. The entry index counts up from 0 in the order the field names
 * sort character by character, so a field's place in this listing and its value move together.
 * There are no methods and no mutable state, and the private constructor at the end stops
 * instances from being made.
 */
package com.zenberia.gsxb;

/**
 * Every member is a compile-time constant, so javac copies the literal into each class that reads
 * it. A class compiled against an older copy of these values keeps the old numbers until it is
 * recompiled too. Being constants, the fields can also serve as case labels in a switch. Callers
 * should name the field rather than repeat the hex literal, because the number is tied to the
 * field's position in the sorted name order.
 */
public final class R$dimen {
  /**
   * This is the first entry. 0x7f070000 splits into 0x7f, then 0x07, then entry index 0x0000. The
   * high byte 0x7f is below 0x80, so every value in this listing stays a positive int.
   */
  public static final int _sw_100dp = 0x7f070000;

  public static final int _sw_101dp = 0x7f070001;

  public static final int _sw_102dp = 0x7f070002;

  public static final int _sw_103dp = 0x7f070003;

  public static final int _sw_104dp = 0x7f070004;

  public static final int _sw_105dp = 0x7f070005;

  public static final int _sw_106dp = 0x7f070006;

  public static final int _sw_107dp = 0x7f070007;

  public static final int _sw_108dp = 0x7f070008;

  /**
   * Entry index 0x0009, which is 9. Each line in this run raises the low 16 bits by one over the
   * line before it.
   */
  public static final int _sw_109dp = 0x7f070009;

  /**
   * Entry index 0x000a, which is 10. This name falls after _sw_109dp because names are compared
   * character by character. At the seventh character, '9' (0x39) is lower than 'd' (0x64), so
   * "_sw_109dp" sorts before "_sw_10dp".
   */
  public static final int _sw_10dp = 0x7f07000a;

  public static final int _sw_110dp = 0x7f07000b;

  public static final int _sw_111dp = 0x7f07000c;

  public static final int _sw_112dp = 0x7f07000d;

  public static final int _sw_113dp = 0x7f07000e;

  public static final int _sw_114dp = 0x7f07000f;

  public static final int _sw_115dp = 0x7f070010;

  public static final int _sw_116dp = 0x7f070011;

  public static final int _sw_117dp = 0x7f070012;

  public static final int _sw_118dp = 0x7f070013;

  public static final int _sw_119dp = 0x7f070014;

  /**
   * Entry index 0x0015, which is 21. It follows _sw_119dp for the same reason _sw_10dp follows
   * _sw_109dp: a digit sorts below the letter 'd'.
   */
  public static final int _sw_11dp = 0x7f070015;

  public static final int _sw_120dp = 0x7f070016;

  public static final int _sw_121dp = 0x7f070017;

  public static final int _sw_122dp = 0x7f070018;

  public static final int _sw_123dp = 0x7f070019;

  public static final int _sw_124dp = 0x7f07001a;

  public static final int _sw_125dp = 0x7f07001b;

  public static final int _sw_126dp = 0x7f07001c;

  public static final int _sw_127dp = 0x7f07001d;

  public static final int _sw_128dp = 0x7f07001e;

  public static final int _sw_129dp = 0x7f07001f;

  /**
   * Entry index 0x0020, which is 32. Each two-digit name in this range lands after the ten
   * three-digit names that share its first two digits.
   */
  public static final int _sw_12dp = 0x7f070020;

  public static final int _sw_130dp = 0x7f070021;

  public static final int _sw_131dp = 0x7f070022;

  public static final int _sw_132dp = 0x7f070023;

  public static final int _sw_133dp = 0x7f070024;

  public static final int _sw_134dp = 0x7f070025;

  public static final int _sw_135dp = 0x7f070026;

  public static final int _sw_136dp = 0x7f070027;

  public static final int _sw_137dp = 0x7f070028;

  public static final int _sw_138dp = 0x7f070029;

  public static final int _sw_139dp = 0x7f07002a;

  public static final int _sw_13dp = 0x7f07002b;

  public static final int _sw_140dp = 0x7f07002c;

  public static final int _sw_141dp = 0x7f07002d;

  public static final int _sw_142dp = 0x7f07002e;

  public static final int _sw_143dp = 0x7f07002f;

  public static final int _sw_144dp = 0x7f070030;

  public static final int _sw_145dp = 0x7f070031;

  public static final int _sw_146dp = 0x7f070032;

  public static final int _sw_147dp = 0x7f070033;

  public static final int _sw_148dp = 0x7f070034;

  public static final int _sw_149dp = 0x7f070035;

  public static final int _sw_14dp = 0x7f070036;

  public static final int _sw_150dp = 0x7f070037;

  public static final int _sw_151dp = 0x7f070038;

  public static final int _sw_152dp = 0x7f070039;

  public static final int _sw_153dp = 0x7f07003a;

  public static final int _sw_154dp = 0x7f07003b;

  public static final int _sw_155dp = 0x7f07003c;

  public static final int _sw_156dp = 0x7f07003d;

  public static final int _sw_157dp = 0x7f07003e;

  public static final int _sw_158dp = 0x7f07003f;

  public static final int _sw_159dp = 0x7f070040;

  public static final int _sw_15dp = 0x7f070041;

  public static final int _sw_160dp = 0x7f070042;

  public static final int _sw_161dp = 0x7f070043;

  public static final int _sw_162dp = 0x7f070044;

  public static final int _sw_163dp = 0x7f070045;

  public static final int _sw_164dp = 0x7f070046;

  public static final int _sw_165dp = 0x7f070047;

  public static final int _sw_166dp = 0x7f070048;

  public static final int _sw_167dp = 0x7f070049;

  public static final int _sw_168dp = 0x7f07004a;

  public static final int _sw_169dp = 0x7f07004b;

  public static final int _sw_16dp = 0x7f07004c;

  public static final int _sw_170dp = 0x7f07004d;

  public static final int _sw_171dp = 0x7f07004e;

  public static final int _sw_172dp = 0x7f07004f;

  public static final int _sw_173dp = 0x7f070050;

  public static final int _sw_174dp = 0x7f070051;

  public static final int _sw_175dp = 0x7f070052;

  public static final int _sw_176dp = 0x7f070053;

  public static final int _sw_177dp = 0x7f070054;

  public static final int _sw_178dp = 0x7f070055;

  public static final int _sw_179dp = 0x7f070056;

  public static final int _sw_17dp = 0x7f070057;

  public static final int _sw_180dp = 0x7f070058;

  public static final int _sw_181dp = 0x7f070059;

  public static final int _sw_182dp = 0x7f07005a;

  public static final int _sw_183dp = 0x7f07005b;

  public static final int _sw_184dp = 0x7f07005c;

  public static final int _sw_185dp = 0x7f07005d;

  public static final int _sw_186dp = 0x7f07005e;

  public static final int _sw_187dp = 0x7f07005f;

  public static final int _sw_188dp = 0x7f070060;

  public static final int _sw_189dp = 0x7f070061;

  public static final int _sw_18dp = 0x7f070062;

  public static final int _sw_190dp = 0x7f070063;

  public static final int _sw_191dp = 0x7f070064;

  public static final int _sw_192dp = 0x7f070065;

  public static final int _sw_193dp = 0x7f070066;

  public static final int _sw_194dp = 0x7f070067;

  public static final int _sw_195dp = 0x7f070068;

  public static final int _sw_196dp = 0x7f070069;

  public static final int _sw_197dp = 0x7f07006a;

  public static final int _sw_198dp = 0x7f07006b;

  public static final int _sw_199dp = 0x7f07006c;

  public static final int _sw_19dp = 0x7f07006d;

  /**
   * Entry index 0x006e, which is 110. "_sw_1dp" comes after "_sw_19dp" because, at the fifth
   * character, 'd' is compared with '9' and '9' is lower.
   */
  public static final int _sw_1dp = 0x7f07006e;

  /**
   * Entry index 0x006f, which is 111, one more than _sw_1dp. At the first differing character, '1'
   * sorts below '2', so every name beginning "_sw_1" precedes this one.
   */
  public static final int _sw_200dp = 0x7f07006f;

  public static final int _sw_201dp = 0x7f070070;

  public static final int _sw_202dp = 0x7f070071;

  public static final int _sw_203dp = 0x7f070072;

  public static final int _sw_204dp = 0x7f070073;

  public static final int _sw_205dp = 0x7f070074;

  public static final int _sw_206dp = 0x7f070075;

  public static final int _sw_207dp = 0x7f070076;

  public static final int _sw_208dp = 0x7f070077;

  public static final int _sw_209dp = 0x7f070078;

  public static final int _sw_20dp = 0x7f070079;

  public static final int _sw_210dp = 0x7f07007a;

  public static final int _sw_211dp = 0x7f07007b;

  public static final int _sw_212dp = 0x7f07007c;

  public static final int _sw_213dp = 0x7f07007d;

  public static final int _sw_214dp = 0x7f07007e;

  public static final int _sw_215dp = 0x7f07007f;

  public static final int _sw_216dp = 0x7f070080;

  public static final int _sw_217dp = 0x7f070081;

  public static final int _sw_218dp = 0x7f070082;

  public static final int _sw_219dp = 0x7f070083;

  public static final int _sw_21dp = 0x7f070084;

  public static final int _sw_220dp = 0x7f070085;

  public static final int _sw_221dp = 0x7f070086;

  public static final int _sw_222dp = 0x7f070087;

  public static final int _sw_223dp = 0x7f070088;

  public static final int _sw_224dp = 0x7f070089;

  public static final int _sw_225dp = 0x7f07008a;

  public static final int _sw_226dp = 0x7f07008b;

  public static final int _sw_227dp = 0x7f07008c;

  public static final int _sw_228dp = 0x7f07008d;

  public static final int _sw_229dp = 0x7f07008e;

  public static final int _sw_22dp = 0x7f07008f;

  public static final int _sw_230dp = 0x7f070090;

  public static final int _sw_231dp = 0x7f070091;

  public static final int _sw_232dp = 0x7f070092;

  public static final int _sw_233dp = 0x7f070093;

  public static final int _sw_234dp = 0x7f070094;

  public static final int _sw_235dp = 0x7f070095;

  public static final int _sw_236dp = 0x7f070096;

  public static final int _sw_237dp = 0x7f070097;

  public static final int _sw_238dp = 0x7f070098;

  public static final int _sw_239dp = 0x7f070099;

  public static final int _sw_23dp = 0x7f07009a;

  public static final int _sw_240dp = 0x7f07009b;

  public static final int _sw_241dp = 0x7f07009c;

  public static final int _sw_242dp = 0x7f07009d;

  public static final int _sw_243dp = 0x7f07009e;

  public static final int _sw_244dp = 0x7f07009f;

  public static final int _sw_245dp = 0x7f0700a0;

  public static final int _sw_246dp = 0x7f0700a1;

  public static final int _sw_247dp = 0x7f0700a2;

  public static final int _sw_248dp = 0x7f0700a3;

  public static final int _sw_249dp = 0x7f0700a4;

  public static final int _sw_24dp = 0x7f0700a5;

  public static final int _sw_250dp = 0x7f0700a6;

  public static final int _sw_251dp = 0x7f0700a7;

  public static final int _sw_252dp = 0x7f0700a8;

  public static final int _sw_253dp = 0x7f0700a9;

  public static final int _sw_254dp = 0x7f0700aa;

  public static final int _sw_255dp = 0x7f0700ab;

  public static final int _sw_256dp = 0x7f0700ac;

  public static final int _sw_257dp = 0x7f0700ad;

  public static final int _sw_258dp = 0x7f0700ae;

  public static final int _sw_259dp = 0x7f0700af;

  public static final int _sw_25dp = 0x7f0700b0;

  public static final int _sw_260dp = 0x7f0700b1;

  public static final int _sw_261dp = 0x7f0700b2;

  public static final int _sw_262dp = 0x7f0700b3;

  public static final int _sw_263dp = 0x7f0700b4;

  public static final int _sw_264dp = 0x7f0700b5;

  public static final int _sw_265dp = 0x7f0700b6;

  public static final int _sw_266dp = 0x7f0700b7;

  public static final int _sw_267dp = 0x7f0700b8;

  public static final int _sw_268dp = 0x7f0700b9;

  public static final int _sw_269dp = 0x7f0700ba;

  public static final int _sw_26dp = 0x7f0700bb;

  public static final int _sw_270dp = 0x7f0700bc;

  public static final int _sw_271dp = 0x7f0700bd;

  public static final int _sw_272dp = 0x7f0700be;

  public static final int _sw_273dp = 0x7f0700bf;

  public static final int _sw_274dp = 0x7f0700c0;

  public static final int _sw_275dp = 0x7f0700c1;

  public static final int _sw_276dp = 0x7f0700c2;

  public static final int _sw_277dp = 0x7f0700c3;

  public static final int _sw_278dp = 0x7f0700c4;

  public static final int _sw_279dp = 0x7f0700c5;

  public static final int _sw_27dp = 0x7f0700c6;

  public static final int _sw_280dp = 0x7f0700c7;

  public static final int _sw_281dp = 0x7f0700c8;

  public static final int _sw_282dp = 0x7f0700c9;

  public static final int _sw_283dp = 0x7f0700ca;

  public static final int _sw_284dp = 0x7f0700cb;

  public static final int _sw_285dp = 0x7f0700cc;

  public static final int _sw_286dp = 0x7f0700cd;

  public static final int _sw_287dp = 0x7f0700ce;

  public static final int _sw_288dp = 0x7f0700cf;

  public static final int _sw_289dp = 0x7f0700d0;

  public static final int _sw_28dp = 0x7f0700d1;

  public static final int _sw_290dp = 0x7f0700d2;

  public static final int _sw_291dp = 0x7f0700d3;

  public static final int _sw_292dp = 0x7f0700d4;

  public static final int _sw_293dp = 0x7f0700d5;

  public static final int _sw_294dp = 0x7f0700d6;

  public static final int _sw_295dp = 0x7f0700d7;

  public static final int _sw_296dp = 0x7f0700d8;

  public static final int _sw_297dp = 0x7f0700d9;

  public static final int _sw_298dp = 0x7f0700da;

  public static final int _sw_299dp = 0x7f0700db;

  public static final int _sw_29dp = 0x7f0700dc;

  /**
   * Entry index 0x00dd, which is 221. This closes the "_sw_2" names the same way _sw_1dp closes
   * the "_sw_1" names.
   */
  public static final int _sw_2dp = 0x7f0700dd;

  /**
   * Entry index 0x00de, which is 222. The next range of three-digit names begins here.
   */
  public static final int _sw_300dp = 0x7f0700de;

  public static final int _sw_301dp = 0x7f0700df;

  public static final int _sw_302dp = 0x7f0700e0;

  public static final int _sw_303dp = 0x7f0700e1;

  public static final int _sw_304dp = 0x7f0700e2;

  public static final int _sw_305dp = 0x7f0700e3;

  public static final int _sw_306dp = 0x7f0700e4;

  public static final int _sw_307dp = 0x7f0700e5;

  public static final int _sw_308dp = 0x7f0700e6;

  public static final int _sw_309dp = 0x7f0700e7;

  public static final int _sw_30dp = 0x7f0700e8;

  public static final int _sw_310dp = 0x7f0700e9;

  public static final int _sw_311dp = 0x7f0700ea;

  public static final int _sw_312dp = 0x7f0700eb;

  public static final int _sw_313dp = 0x7f0700ec;

  public static final int _sw_314dp = 0x7f0700ed;

  public static final int _sw_315dp = 0x7f0700ee;

  public static final int _sw_316dp = 0x7f0700ef;

  public static final int _sw_317dp = 0x7f0700f0;

  public static final int _sw_318dp = 0x7f0700f1;

  public static final int _sw_319dp = 0x7f0700f2;

  public static final int _sw_31dp = 0x7f0700f3;

  public static final int _sw_320dp = 0x7f0700f4;

  public static final int _sw_321dp = 0x7f0700f5;

  public static final int _sw_322dp = 0x7f0700f6;

  public static final int _sw_323dp = 0x7f0700f7;

  public static final int _sw_324dp = 0x7f0700f8;

  public static final int _sw_325dp = 0x7f0700f9;

  public static final int _sw_326dp = 0x7f0700fa;

  public static final int _sw_327dp = 0x7f0700fb;

  public static final int _sw_328dp = 0x7f0700fc;

  public static final int _sw_329dp = 0x7f0700fd;

  public static final int _sw_32dp = 0x7f0700fe;

  public static final int _sw_330dp = 0x7f0700ff;

  public static final int _sw_331dp = 0x7f070100;

  public static final int _sw_332dp = 0x7f070101;

  public static final int _sw_333dp = 0x7f070102;

  public static final int _sw_334dp = 0x7f070103;

  public static final int _sw_335dp = 0x7f070104;

  public static final int _sw_336dp = 0x7f070105;

  public static final int _sw_337dp = 0x7f070106;

  public static final int _sw_338dp = 0x7f070107;

  public static final int _sw_339dp = 0x7f070108;

  public static final int _sw_33dp = 0x7f070109;

  public static final int _sw_340dp = 0x7f07010a;

  public static final int _sw_341dp = 0x7f07010b;

  public static final int _sw_342dp = 0x7f07010c;

  public static final int _sw_343dp = 0x7f07010d;

  public static final int _sw_344dp = 0x7f07010e;

  public static final int _sw_345dp = 0x7f07010f;

  public static final int _sw_346dp = 0x7f070110;

  public static final int _sw_347dp = 0x7f070111;

  public static final int _sw_348dp = 0x7f070112;

  public static final int _sw_349dp = 0x7f070113;

  public static final int _sw_34dp = 0x7f070114;

  public static final int _sw_350dp = 0x7f070115;

  public static final int _sw_351dp = 0x7f070116;

  public static final int _sw_352dp = 0x7f070117;

  public static final int _sw_353dp = 0x7f070118;

  public static final int _sw_354dp = 0x7f070119;

  public static final int _sw_355dp = 0x7f07011a;

  public static final int _sw_356dp = 0x7f07011b;

  public static final int _sw_357dp = 0x7f07011c;

  public static final int _sw_358dp = 0x7f07011d;

  public static final int _sw_359dp = 0x7f07011e;

  public static final int _sw_35dp = 0x7f07011f;

  /**
   * Entry index 0x0120, which is 288. No "_sw_361dp" follows, so the next name in sort order is
   * "_sw_36dp".
   */
  public static final int _sw_360dp = 0x7f070120;

  /**
   * Entry index 0x0121, which is 289. It comes after _sw_360dp because '0' (0x30) sorts below 'd'
   * at the sixth character.
   */
  public static final int _sw_36dp = 0x7f070121;

  public static final int _sw_37dp = 0x7f070122;

  public static final int _sw_38dp = 0x7f070123;

  public static final int _sw_39dp = 0x7f070124;

  /**
   * Entry index 0x0125, which is 293. It follows _sw_39dp because '9' sorts below 'd'.
   */
  public static final int _sw_3dp = 0x7f070125;

  /**
   * Entry index 0x0126, which is 294. From here on the "_sw_" names run through two-digit numbers
   * only, with no three-digit names between them.
   */
  public static final int _sw_40dp = 0x7f070126;

  public static final int _sw_41dp = 0x7f070127;

  public static final int _sw_42dp = 0x7f070128;

  public static final int _sw_43dp = 0x7f070129;

  public static final int _sw_44dp = 0x7f07012a;

  public static final int _sw_45dp = 0x7f07012b;

  public static final int _sw_46dp = 0x7f07012c;

  public static final int _sw_47dp = 0x7f07012d;

  public static final int _sw_48dp = 0x7f07012e;

  public static final int _sw_49dp = 0x7f07012f;

  /**
   * Entry index 0x0130, which is 304. It sits after _sw_49dp for the digit-before-'d' reason.
   */
  public static final int _sw_4dp = 0x7f070130;

  public static final int _sw_50dp = 0x7f070131;

  public static final int _sw_51dp = 0x7f070132;

  public static final int _sw_52dp = 0x7f070133;

  public static final int _sw_53dp = 0x7f070134;

  public static final int _sw_54dp = 0x7f070135;

  public static final int _sw_55dp = 0x7f070136;

  public static final int _sw_56dp = 0x7f070137;

  public static final int _sw_57dp = 0x7f070138;

  public static final int _sw_58dp = 0x7f070139;

  public static final int _sw_59dp = 0x7f07013a;

  /**
   * Entry index 0x013b, which is 315. The gap from _sw_4dp is 0x13b - 0x130 = 11 entries: the ten
   * names _sw_50dp through _sw_59dp, plus this one.
   */
  public static final int _sw_5dp = 0x7f07013b;

  public static final int _sw_60dp = 0x7f07013c;

  public static final int _sw_61dp = 0x7f07013d;

  public static final int _sw_62dp = 0x7f07013e;

  public static final int _sw_63dp = 0x7f07013f;

  public static final int _sw_64dp = 0x7f070140;

  public static final int _sw_65dp = 0x7f070141;

  public static final int _sw_66dp = 0x7f070142;

  public static final int _sw_67dp = 0x7f070143;

  public static final int _sw_68dp = 0x7f070144;

  public static final int _sw_69dp = 0x7f070145;

  /**
   * Entry index 0x0146, which is 326, again 11 past _sw_5dp (0x13b).
   */
  public static final int _sw_6dp = 0x7f070146;

  public static final int _sw_70dp = 0x7f070147;

  public static final int _sw_71dp = 0x7f070148;

  public static final int _sw_72dp = 0x7f070149;

  public static final int _sw_73dp = 0x7f07014a;

  public static final int _sw_74dp = 0x7f07014b;

  public static final int _sw_75dp = 0x7f07014c;

  public static final int _sw_76dp = 0x7f07014d;

  public static final int _sw_77dp = 0x7f07014e;

  public static final int _sw_78dp = 0x7f07014f;

  public static final int _sw_79dp = 0x7f070150;

  /**
   * Entry index 0x0151, which is 337, 11 past _sw_6dp at 0x146.
   */
  public static final int _sw_7dp = 0x7f070151;

  public static final int _sw_80dp = 0x7f070152;

  public static final int _sw_81dp = 0x7f070153;

  public static final int _sw_82dp = 0x7f070154;

  public static final int _sw_83dp = 0x7f070155;

  public static final int _sw_84dp = 0x7f070156;

  public static final int _sw_85dp = 0x7f070157;

  public static final int _sw_86dp = 0x7f070158;

  public static final int _sw_87dp = 0x7f070159;

  public static final int _sw_88dp = 0x7f07015a;

  public static final int _sw_89dp = 0x7f07015b;

  /**
   * Entry index 0x015c, which is 348, continuing the 11-entry step.
   */
  public static final int _sw_8dp = 0x7f07015c;

  public static final int _sw_90dp = 0x7f07015d;

  public static final int _sw_91dp = 0x7f07015e;

  public static final int _sw_92dp = 0x7f07015f;

  public static final int _sw_93dp = 0x7f070160;

  public static final int _sw_94dp = 0x7f070161;

  public static final int _sw_95dp = 0x7f070162;

  public static final int _sw_96dp = 0x7f070163;

  public static final int _sw_97dp = 0x7f070164;

  public static final int _sw_98dp = 0x7f070165;

  public static final int _sw_99dp = 0x7f070166;

  /**
   * Entry index 0x0167, which is 359. This is the last name that starts with an underscore, so
   * that group holds entries 0 through 359: 360 fields.
   */
  public static final int _sw_9dp = 0x7f070167;

  /**
   * Entry index 0x0168, which is 360, directly after the underscore-prefixed group. '_' (0x5F)
   * sorts below 'a' (0x61), which is why those names take the lowest indexes.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070168;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f070169;

  /**
   * Entry index 0x016a, which is 362. "abc_action_bar_default_height_material" sorts after
   * "abc_action_bar_content_inset_with_nav" because 'd' comes after 'c' at the first character
   * where they differ.
   */
  public static final int abc_action_bar_default_height_material = 0x7f07016a;

  public static final int abc_action_bar_default_padding_end_material = 0x7f07016b;

  public static final int abc_action_bar_default_padding_start_material = 0x7f07016c;

  public static final int abc_action_bar_elevation_material = 0x7f07016d;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07016e;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07016f;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f070170;

  public static final int abc_action_bar_stacked_max_height = 0x7f070171;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f070172;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070173;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070174;

  public static final int abc_action_button_min_height_material = 0x7f070175;

  public static final int abc_action_button_min_width_material = 0x7f070176;

  public static final int abc_action_button_min_width_overflow_material = 0x7f070177;

  /**
   * Entry index 0x0178, which is 376. "abc_alert" follows every "abc_action" name because 'l'
   * comes after 'c' at the fifth character.
   */
  public static final int abc_alert_dialog_button_bar_height = 0x7f070178;

  public static final int abc_alert_dialog_button_dimen = 0x7f070179;

  public static final int abc_button_inset_horizontal_material = 0x7f07017a;

  public static final int abc_button_inset_vertical_material = 0x7f07017b;

  public static final int abc_button_padding_horizontal_material = 0x7f07017c;

  public static final int abc_button_padding_vertical_material = 0x7f07017d;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f07017e;

  public static final int abc_config_prefDialogWidth = 0x7f07017f;

  public static final int abc_control_corner_material = 0x7f070180;

  public static final int abc_control_inset_material = 0x7f070181;

  public static final int abc_control_padding_material = 0x7f070182;

  public static final int abc_dialog_corner_radius_material = 0x7f070183;

  public static final int abc_dialog_fixed_height_major = 0x7f070184;

  public static final int abc_dialog_fixed_height_minor = 0x7f070185;

  public static final int abc_dialog_fixed_width_major = 0x7f070186;

  public static final int abc_dialog_fixed_width_minor = 0x7f070187;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070188;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f070189;

  public static final int abc_dialog_min_width_major = 0x7f07018a;

  public static final int abc_dialog_min_width_minor = 0x7f07018b;

  public static final int abc_dialog_padding_material = 0x7f07018c;

  public static final int abc_dialog_padding_top_material = 0x7f07018d;

  public static final int abc_dialog_title_divider_material = 0x7f07018e;

  /**
   * Entry index 0x018f, which is 399. The "_dark" and "_light" pair sort d before l, so this one
   * comes first.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f07018f;

  public static final int abc_disabled_alpha_material_light = 0x7f070190;

  public static final int abc_dropdownitem_icon_width = 0x7f070191;

  public static final int abc_dropdownitem_text_padding_left = 0x7f070192;

  public static final int abc_dropdownitem_text_padding_right = 0x7f070193;

  public static final int abc_edit_text_inset_bottom_material = 0x7f070194;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f070195;

  public static final int abc_edit_text_inset_top_material = 0x7f070196;

  public static final int abc_floating_window_z = 0x7f070197;

  public static final int abc_list_item_height_large_material = 0x7f070198;

  public static final int abc_list_item_height_material = 0x7f070199;

  public static final int abc_list_item_height_small_material = 0x7f07019a;

  public static final int abc_list_item_padding_horizontal_material = 0x7f07019b;

  public static final int abc_panel_menu_list_width = 0x7f07019c;

  public static final int abc_progress_bar_height_material = 0x7f07019d;

  public static final int abc_search_view_preferred_height = 0x7f07019e;

  public static final int abc_search_view_preferred_width = 0x7f07019f;

  public static final int abc_seekbar_track_background_height_material = 0x7f0701a0;

  public static final int abc_seekbar_track_progress_height_material = 0x7f0701a1;

  public static final int abc_select_dialog_padding_start_material = 0x7f0701a2;

  /**
   * Entry index 0x01a3, which is 419. The three "abc_star" names sort as big, medium, small, which
   * is alphabetical order, not any order of size.
   */
  public static final int abc_star_big = 0x7f0701a3;

  public static final int abc_star_medium = 0x7f0701a4;

  public static final int abc_star_small = 0x7f0701a5;

  public static final int abc_switch_padding = 0x7f0701a6;

  public static final int abc_text_size_body_1_material = 0x7f0701a7;

  public static final int abc_text_size_body_2_material = 0x7f0701a8;

  public static final int abc_text_size_button_material = 0x7f0701a9;

  public static final int abc_text_size_caption_material = 0x7f0701aa;

  public static final int abc_text_size_display_1_material = 0x7f0701ab;

  public static final int abc_text_size_display_2_material = 0x7f0701ac;

  public static final int abc_text_size_display_3_material = 0x7f0701ad;

  public static final int abc_text_size_display_4_material = 0x7f0701ae;

  public static final int abc_text_size_headline_material = 0x7f0701af;

  /**
   * Entry index 0x01b0, which is 432. Among the text-size names, "large" precedes "medium" and
   * "menu" because the comparison stops at the first differing character: 'l' before 'm', then 'd'
   * before 'n'.
   */
  public static final int abc_text_size_large_material = 0x7f0701b0;

  public static final int abc_text_size_medium_material = 0x7f0701b1;

  public static final int abc_text_size_menu_header_material = 0x7f0701b2;

  public static final int abc_text_size_menu_material = 0x7f0701b3;

  public static final int abc_text_size_small_material = 0x7f0701b4;

  public static final int abc_text_size_subhead_material = 0x7f0701b5;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0701b6;

  public static final int abc_text_size_title_material = 0x7f0701b7;

  public static final int abc_text_size_title_material_toolbar = 0x7f0701b8;

  /**
   * Entry index 0x01b9, which is 441. "appcompat" sorts after every "abc" name because 'p' follows
   * 'b' at the second character.
   */
  public static final int appcompat_dialog_background_inset = 0x7f0701b9;

  /**
   * Entry index 0x01ba, which is 442. The four names sharing the "bottom_sheet_menu" prefix take
   * the consecutive indexes 442 through 445.
   */
  public static final int bottom_sheet_menu_dialog_padding = 0x7f0701ba;

  public static final int bottom_sheet_menu_grid_icon_size = 0x7f0701bb;

  public static final int bottom_sheet_menu_list_icon_size = 0x7f0701bc;

  public static final int bottom_sheet_menu_list_padding = 0x7f0701bd;

  /**
   * Entry index 0x01be, which is 446. The three "cardview" names sit together at 446 to 448.
   */
  public static final int cardview_compat_inset_shadow = 0x7f0701be;

  public static final int cardview_default_elevation = 0x7f0701bf;

  public static final int cardview_default_radius = 0x7f0701c0;

  /**
   * Entry index 0x01c1, which is 449. "clock" precedes "compat" because 'l' sorts below 'o'.
   */
  public static final int clock_face_margin_start = 0x7f0701c1;

  public static final int compat_button_inset_horizontal_material = 0x7f0701c2;

  public static final int compat_button_inset_vertical_material = 0x7f0701c3;

  public static final int compat_button_padding_horizontal_material = 0x7f0701c4;

  public static final int compat_button_padding_vertical_material = 0x7f0701c5;

  public static final int compat_control_corner_material = 0x7f0701c6;

  public static final int compat_notification_large_icon_max_height = 0x7f0701c7;

  public static final int compat_notification_large_icon_max_width = 0x7f0701c8;

  /**
   * Entry index 0x01c9, which is 457. "compat" comes before "corners" ('m' before 'r'). The four
   * "corners_radius" names run large, medium, small, tiny, which is alphabetical order, not the
   * order of the sizes they name.
   */
  public static final int corners_radius_large = 0x7f0701c9;

  public static final int corners_radius_medium = 0x7f0701ca;

  public static final int corners_radius_small = 0x7f0701cb;

  public static final int corners_radius_tiny = 0x7f0701cc;

  /**
   * Entry index 0x01cd, which is 461. "cpb" follows "corners" because 'p' sorts after 'o'.
   */
  public static final int cpb_default_stroke_width = 0x7f0701cd;

  public static final int def_drawer_elevation = 0x7f0701ce;

  /**
   * Entry index 0x01cf, which is 463. "def" precedes "design" because 'f' sorts below 's' at the
   * third character.
   */
  public static final int design_appbar_elevation = 0x7f0701cf;

  public static final int design_bottom_navigation_active_item_max_width = 0x7f0701d0;

  public static final int design_bottom_navigation_active_item_min_width = 0x7f0701d1;

  public static final int design_bottom_navigation_active_text_size = 0x7f0701d2;

  public static final int design_bottom_navigation_elevation = 0x7f0701d3;

  public static final int design_bottom_navigation_height = 0x7f0701d4;

  public static final int design_bottom_navigation_icon_size = 0x7f0701d5;

  public static final int design_bottom_navigation_item_max_width = 0x7f0701d6;

  public static final int design_bottom_navigation_item_min_width = 0x7f0701d7;

  public static final int design_bottom_navigation_label_padding = 0x7f0701d8;

  public static final int design_bottom_navigation_margin = 0x7f0701d9;

  public static final int design_bottom_navigation_shadow_height = 0x7f0701da;

  public static final int design_bottom_navigation_text_size = 0x7f0701db;

  public static final int design_bottom_sheet_elevation = 0x7f0701dc;

  public static final int design_bottom_sheet_modal_elevation = 0x7f0701dd;

  public static final int design_bottom_sheet_peek_height_min = 0x7f0701de;

  public static final int design_fab_border_width = 0x7f0701df;

  public static final int design_fab_elevation = 0x7f0701e0;

  public static final int design_fab_image_size = 0x7f0701e1;

  public static final int design_fab_size_mini = 0x7f0701e2;

  public static final int design_fab_size_normal = 0x7f0701e3;

  public static final int design_fab_translation_z_hovered_focused = 0x7f0701e4;

  public static final int design_fab_translation_z_pressed = 0x7f0701e5;

  public static final int design_navigation_elevation = 0x7f0701e6;

  public static final int design_navigation_icon_padding = 0x7f0701e7;

  public static final int design_navigation_icon_size = 0x7f0701e8;

  public static final int design_navigation_item_horizontal_padding = 0x7f0701e9;

  public static final int design_navigation_item_icon_padding = 0x7f0701ea;

  public static final int design_navigation_item_vertical_padding = 0x7f0701eb;

  public static final int design_navigation_max_width = 0x7f0701ec;

  public static final int design_navigation_padding_bottom = 0x7f0701ed;

  public static final int design_navigation_separator_vertical_padding = 0x7f0701ee;

  public static final int design_snackbar_action_inline_max_width = 0x7f0701ef;

  public static final int design_snackbar_action_text_color_alpha = 0x7f0701f0;

  public static final int design_snackbar_background_corner_radius = 0x7f0701f1;

  public static final int design_snackbar_elevation = 0x7f0701f2;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7f0701f3;

  public static final int design_snackbar_max_width = 0x7f0701f4;

  public static final int design_snackbar_min_width = 0x7f0701f5;

  public static final int design_snackbar_padding_horizontal = 0x7f0701f6;

  public static final int design_snackbar_padding_vertical = 0x7f0701f7;

  /**
   * Entry index 0x01f8, which is 504. A name that extends another name by a suffix sorts right
   * after it: "design_snackbar_padding_vertical" is a prefix of this one, so it takes 503 and this
   * takes 504.
   */
  public static final int design_snackbar_padding_vertical_2lines = 0x7f0701f8;

  public static final int design_snackbar_text_size = 0x7f0701f9;

  public static final int design_tab_max_width = 0x7f0701fa;

  public static final int design_tab_scrollable_min_width = 0x7f0701fb;

  public static final int design_tab_text_size = 0x7f0701fc;

  /**
   * Entry index 0x01fd, which is 509. It directly follows design_tab_text_size, the same
   * prefix-then-extension order.
   */
  public static final int design_tab_text_size_2line = 0x7f0701fd;

  public static final int design_textinput_caption_translate_y = 0x7f0701fe;

  public static final int disabled_alpha_material_dark = 0x7f0701ff;

  /**
   * Entry index 0x0200, which is 512. Going from 0x7f0701ff to 0x7f070200 carries into the third
   * hex digit but stays inside the low 16 bits, so the 0x7f and 0x07 bytes are unchanged.
   */
  public static final int disabled_alpha_material_light = 0x7f070200;

  /**
   * Entry index 0x0201, which is 513. "divide" follows "disabled" because 'v' sorts after 's'.
   */
  public static final int divide_height = 0x7f070201;

  /**
   * Entry index 0x0202, which is 514. The names beginning "exo_" hold the consecutive indexes from
   * here up to 548.
   */
  public static final int exo_error_message_height = 0x7f070202;

  public static final int exo_error_message_margin_bottom = 0x7f070203;

  public static final int exo_error_message_text_padding_horizontal = 0x7f070204;

  public static final int exo_error_message_text_padding_vertical = 0x7f070205;

  public static final int exo_error_message_text_size = 0x7f070206;

  public static final int exo_icon_horizontal_margin = 0x7f070207;

  public static final int exo_icon_padding = 0x7f070208;

  public static final int exo_icon_padding_bottom = 0x7f070209;

  public static final int exo_icon_size = 0x7f07020a;

  public static final int exo_icon_text_size = 0x7f07020b;

  public static final int exo_media_button_height = 0x7f07020c;

  public static final int exo_media_button_width = 0x7f07020d;

  /**
   * Entry index 0x020e, which is 526. "exo_setting_width" precedes "exo_settings_height" because
   * '_' (0x5F) sorts below 's' (0x73) at the character after "setting".
   */
  public static final int exo_setting_width = 0x7f07020e;

  public static final int exo_settings_height = 0x7f07020f;

  public static final int exo_settings_icon_size = 0x7f070210;

  public static final int exo_settings_main_text_size = 0x7f070211;

  public static final int exo_settings_offset = 0x7f070212;

  public static final int exo_settings_sub_text_size = 0x7f070213;

  public static final int exo_settings_text_height = 0x7f070214;

  public static final int exo_small_icon_height = 0x7f070215;

  public static final int exo_small_icon_horizontal_margin = 0x7f070216;

  public static final int exo_small_icon_padding_horizontal = 0x7f070217;

  public static final int exo_small_icon_padding_vertical = 0x7f070218;

  public static final int exo_small_icon_width = 0x7f070219;

  public static final int exo_styled_bottom_bar_height = 0x7f07021a;

  public static final int exo_styled_bottom_bar_margin_top = 0x7f07021b;

  public static final int exo_styled_bottom_bar_time_padding = 0x7f07021c;

  public static final int exo_styled_controls_padding = 0x7f07021d;

  public static final int exo_styled_minimal_controls_margin_bottom = 0x7f07021e;

  public static final int exo_styled_progress_bar_height = 0x7f07021f;

  public static final int exo_styled_progress_dragged_thumb_size = 0x7f070220;

  public static final int exo_styled_progress_enabled_thumb_size = 0x7f070221;

  public static final int exo_styled_progress_layout_height = 0x7f070222;

  public static final int exo_styled_progress_margin_bottom = 0x7f070223;

  public static final int exo_styled_progress_touch_target_height = 0x7f070224;

  /**
   * Entry index 0x0225, which is 549, right after the last "exo_" entry at 548.
   */
  public static final int fab_margin = 0x7f070225;

  public static final int fastscroll_default_thickness = 0x7f070226;

  public static final int fastscroll_margin = 0x7f070227;

  public static final int fastscroll_minimum_range = 0x7f070228;

  /**
   * Entry index 0x0229, which is 553. The landscape and portrait pair sort l before p.
   */
  public static final int gesture_view_margin_top_landscape = 0x7f070229;

  public static final int gesture_view_margin_top_portrait = 0x7f07022a;

  public static final int highlight_alpha_material_colored = 0x7f07022b;

  public static final int highlight_alpha_material_dark = 0x7f07022c;

  public static final int highlight_alpha_material_light = 0x7f07022d;

  /**
   * Entry index 0x022e, which is 558. "hint" follows "highlight" because 'n' sorts after 'g' at
   * the third character.
   */
  public static final int hint_alpha_material_dark = 0x7f07022e;

  public static final int hint_alpha_material_light = 0x7f07022f;

  public static final int hint_pressed_alpha_material_dark = 0x7f070230;

  public static final int hint_pressed_alpha_material_light = 0x7f070231;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070232;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070233;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070234;

  /**
   * Entry index 0x0235, which is 565. "list" follows "item" because 'l' sorts after 'i'.
   */
  public static final int list_item_height = 0x7f070235;

  public static final int list_item_sticky_padding = 0x7f070236;

  public static final int list_item_sticky_textsize = 0x7f070237;

  public static final int list_right_arrow_size = 0x7f070238;

  /**
   * Entry index 0x0239, which is 569. The names beginning "m3_" start here and run up to index
   * 930.
   */
  public static final int m3_alert_dialog_action_bottom_padding = 0x7f070239;

  public static final int m3_alert_dialog_action_top_padding = 0x7f07023a;

  public static final int m3_alert_dialog_corner_size = 0x7f07023b;

  public static final int m3_alert_dialog_elevation = 0x7f07023c;

  public static final int m3_alert_dialog_icon_margin = 0x7f07023d;

  public static final int m3_alert_dialog_icon_size = 0x7f07023e;

  public static final int m3_alert_dialog_title_bottom_margin = 0x7f07023f;

  public static final int m3_appbar_expanded_title_margin_bottom = 0x7f070240;

  public static final int m3_appbar_expanded_title_margin_horizontal = 0x7f070241;

  public static final int m3_appbar_scrim_height_trigger = 0x7f070242;

  public static final int m3_appbar_scrim_height_trigger_large = 0x7f070243;

  public static final int m3_appbar_scrim_height_trigger_medium = 0x7f070244;

  public static final int m3_appbar_size_compact = 0x7f070245;

  public static final int m3_appbar_size_large = 0x7f070246;

  public static final int m3_appbar_size_medium = 0x7f070247;

  public static final int m3_badge_horizontal_offset = 0x7f070248;

  public static final int m3_badge_offset = 0x7f070249;

  public static final int m3_badge_size = 0x7f07024a;

  public static final int m3_badge_vertical_offset = 0x7f07024b;

  public static final int m3_badge_with_text_horizontal_offset = 0x7f07024c;

  public static final int m3_badge_with_text_offset = 0x7f07024d;

  public static final int m3_badge_with_text_size = 0x7f07024e;

  public static final int m3_badge_with_text_vertical_offset = 0x7f07024f;

  public static final int m3_bottom_nav_item_active_indicator_height = 0x7f070250;

  public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 0x7f070251;

  public static final int m3_bottom_nav_item_active_indicator_width = 0x7f070252;

  public static final int m3_bottom_nav_item_padding_bottom = 0x7f070253;

  public static final int m3_bottom_nav_item_padding_top = 0x7f070254;

  /**
   * Entry index 0x0255, which is 597. "m3_bottom_nav_min_height" comes after the
   * "m3_bottom_nav_item" names because 'm' sorts after 'i'.
   */
  public static final int m3_bottom_nav_min_height = 0x7f070255;

  public static final int m3_bottom_sheet_drag_handle_bottom_padding = 0x7f070256;

  public static final int m3_bottom_sheet_elevation = 0x7f070257;

  public static final int m3_bottom_sheet_modal_elevation = 0x7f070258;

  /**
   * Entry index 0x0259, which is 601. "m3_bottomappbar" comes after every "m3_bottom_sheet" name
   * because 'a' (0x61) sorts above '_' (0x5F) at the tenth character.
   */
  public static final int m3_bottomappbar_fab_cradle_margin = 0x7f070259;

  public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07025a;

  public static final int m3_bottomappbar_fab_cradle_vertical_offset = 0x7f07025b;

  public static final int m3_bottomappbar_fab_end_margin = 0x7f07025c;

  public static final int m3_bottomappbar_height = 0x7f07025d;

  public static final int m3_bottomappbar_horizontal_padding = 0x7f07025e;

  public static final int m3_btn_dialog_btn_min_width = 0x7f07025f;

  public static final int m3_btn_dialog_btn_spacing = 0x7f070260;

  public static final int m3_btn_disabled_elevation = 0x7f070261;

  public static final int m3_btn_disabled_translation_z = 0x7f070262;

  public static final int m3_btn_elevated_btn_elevation = 0x7f070263;

  public static final int m3_btn_elevation = 0x7f070264;

  public static final int m3_btn_icon_btn_padding_left = 0x7f070265;

  public static final int m3_btn_icon_btn_padding_right = 0x7f070266;

  public static final int m3_btn_icon_only_default_padding = 0x7f070267;

  public static final int m3_btn_icon_only_default_size = 0x7f070268;

  public static final int m3_btn_icon_only_icon_padding = 0x7f070269;

  public static final int m3_btn_icon_only_min_width = 0x7f07026a;

  public static final int m3_btn_inset = 0x7f07026b;

  public static final int m3_btn_max_width = 0x7f07026c;

  public static final int m3_btn_padding_bottom = 0x7f07026d;

  public static final int m3_btn_padding_left = 0x7f07026e;

  public static final int m3_btn_padding_right = 0x7f07026f;

  public static final int m3_btn_padding_top = 0x7f070270;

  public static final int m3_btn_stroke_size = 0x7f070271;

  public static final int m3_btn_text_btn_icon_padding_left = 0x7f070272;

  public static final int m3_btn_text_btn_icon_padding_right = 0x7f070273;

  public static final int m3_btn_text_btn_padding_left = 0x7f070274;

  public static final int m3_btn_text_btn_padding_right = 0x7f070275;

  public static final int m3_btn_translation_z_base = 0x7f070276;

  public static final int m3_btn_translation_z_hovered = 0x7f070277;

  public static final int m3_card_disabled_z = 0x7f070278;

  public static final int m3_card_dragged_z = 0x7f070279;

  public static final int m3_card_elevated_disabled_z = 0x7f07027a;

  public static final int m3_card_elevated_dragged_z = 0x7f07027b;

  public static final int m3_card_elevated_elevation = 0x7f07027c;

  public static final int m3_card_elevated_hovered_z = 0x7f07027d;

  public static final int m3_card_elevation = 0x7f07027e;

  public static final int m3_card_hovered_z = 0x7f07027f;

  public static final int m3_card_stroke_width = 0x7f070280;

  public static final int m3_carousel_debug_keyline_width = 0x7f070281;

  public static final int m3_carousel_extra_small_item_size = 0x7f070282;

  public static final int m3_carousel_gone_size = 0x7f070283;

  public static final int m3_carousel_small_item_default_corner_size = 0x7f070284;

  public static final int m3_carousel_small_item_size_max = 0x7f070285;

  public static final int m3_carousel_small_item_size_min = 0x7f070286;

  public static final int m3_chip_checked_hovered_translation_z = 0x7f070287;

  public static final int m3_chip_corner_size = 0x7f070288;

  public static final int m3_chip_disabled_translation_z = 0x7f070289;

  public static final int m3_chip_dragged_translation_z = 0x7f07028a;

  public static final int m3_chip_elevated_elevation = 0x7f07028b;

  public static final int m3_chip_hovered_translation_z = 0x7f07028c;

  public static final int m3_chip_icon_size = 0x7f07028d;

  /**
   * Entry index 0x028e, which is 654. The "m3_comp" names begin after "m3_chip" because 'o' sorts
   * after 'h'.
   */
  public static final int m3_comp_assist_chip_container_height = 0x7f07028e;

  public static final int m3_comp_assist_chip_elevated_container_elevation = 0x7f07028f;

  public static final int m3_comp_assist_chip_flat_container_elevation = 0x7f070290;

  public static final int m3_comp_assist_chip_flat_outline_width = 0x7f070291;

  public static final int m3_comp_assist_chip_with_icon_icon_size = 0x7f070292;

  public static final int m3_comp_badge_large_size = 0x7f070293;

  public static final int m3_comp_badge_size = 0x7f070294;

  public static final int m3_comp_bottom_app_bar_container_elevation = 0x7f070295;

  public static final int m3_comp_bottom_app_bar_container_height = 0x7f070296;

  public static final int m3_comp_checkbox_selected_disabled_container_opacity = 0x7f070297;

  public static final int m3_comp_circular_progress_indicator_active_indicator_width = 0x7f070298;

  public static final int m3_comp_divider_thickness = 0x7f070299;

  public static final int m3_comp_elevated_button_container_elevation = 0x7f07029a;

  public static final int m3_comp_elevated_button_disabled_container_elevation = 0x7f07029b;

  public static final int m3_comp_elevated_card_container_elevation = 0x7f07029c;

  public static final int m3_comp_elevated_card_icon_size = 0x7f07029d;

  public static final int m3_comp_extended_fab_primary_container_elevation = 0x7f07029e;

  public static final int m3_comp_extended_fab_primary_container_height = 0x7f07029f;

  public static final int m3_comp_extended_fab_primary_focus_container_elevation = 0x7f0702a0;

  public static final int m3_comp_extended_fab_primary_focus_state_layer_opacity = 0x7f0702a1;

  public static final int m3_comp_extended_fab_primary_hover_container_elevation = 0x7f0702a2;

  public static final int m3_comp_extended_fab_primary_hover_state_layer_opacity = 0x7f0702a3;

  public static final int m3_comp_extended_fab_primary_icon_size = 0x7f0702a4;

  public static final int m3_comp_extended_fab_primary_pressed_container_elevation = 0x7f0702a5;

  public static final int m3_comp_extended_fab_primary_pressed_state_layer_opacity = 0x7f0702a6;

  public static final int m3_comp_fab_primary_container_elevation = 0x7f0702a7;

  public static final int m3_comp_fab_primary_container_height = 0x7f0702a8;

  public static final int m3_comp_fab_primary_focus_state_layer_opacity = 0x7f0702a9;

  public static final int m3_comp_fab_primary_hover_container_elevation = 0x7f0702aa;

  public static final int m3_comp_fab_primary_hover_state_layer_opacity = 0x7f0702ab;

  public static final int m3_comp_fab_primary_icon_size = 0x7f0702ac;

  public static final int m3_comp_fab_primary_large_container_height = 0x7f0702ad;

  public static final int m3_comp_fab_primary_large_icon_size = 0x7f0702ae;

  public static final int m3_comp_fab_primary_pressed_container_elevation = 0x7f0702af;

  public static final int m3_comp_fab_primary_pressed_state_layer_opacity = 0x7f0702b0;

  public static final int m3_comp_fab_primary_small_container_height = 0x7f0702b1;

  public static final int m3_comp_fab_primary_small_icon_size = 0x7f0702b2;

  public static final int m3_comp_filled_autocomplete_menu_container_elevation = 0x7f0702b3;

  public static final int m3_comp_filled_button_container_elevation = 0x7f0702b4;

  public static final int m3_comp_filled_button_with_icon_icon_size = 0x7f0702b5;

  public static final int m3_comp_filled_card_container_elevation = 0x7f0702b6;

  public static final int m3_comp_filled_card_dragged_state_layer_opacity = 0x7f0702b7;

  public static final int m3_comp_filled_card_focus_state_layer_opacity = 0x7f0702b8;

  public static final int m3_comp_filled_card_hover_state_layer_opacity = 0x7f0702b9;

  public static final int m3_comp_filled_card_icon_size = 0x7f0702ba;

  public static final int m3_comp_filled_card_pressed_state_layer_opacity = 0x7f0702bb;

  public static final int m3_comp_filled_text_field_disabled_active_indicator_opacity = 0x7f0702bc;

  public static final int m3_comp_filter_chip_container_height = 0x7f0702bd;

  public static final int m3_comp_filter_chip_elevated_container_elevation = 0x7f0702be;

  public static final int m3_comp_filter_chip_flat_container_elevation = 0x7f0702bf;

  public static final int m3_comp_filter_chip_flat_unselected_outline_width = 0x7f0702c0;

  public static final int m3_comp_filter_chip_with_icon_icon_size = 0x7f0702c1;

  public static final int m3_comp_input_chip_container_elevation = 0x7f0702c2;

  public static final int m3_comp_input_chip_container_height = 0x7f0702c3;

  public static final int m3_comp_input_chip_unselected_outline_width = 0x7f0702c4;

  public static final int m3_comp_input_chip_with_avatar_avatar_size = 0x7f0702c5;

  public static final int m3_comp_input_chip_with_leading_icon_leading_icon_size = 0x7f0702c6;

  public static final int m3_comp_linear_progress_indicator_active_indicator_height = 0x7f0702c7;

  public static final int m3_comp_menu_container_elevation = 0x7f0702c8;

  public static final int m3_comp_navigation_bar_active_indicator_height = 0x7f0702c9;

  public static final int m3_comp_navigation_bar_active_indicator_width = 0x7f0702ca;

  public static final int m3_comp_navigation_bar_container_elevation = 0x7f0702cb;

  public static final int m3_comp_navigation_bar_container_height = 0x7f0702cc;

  public static final int m3_comp_navigation_bar_focus_state_layer_opacity = 0x7f0702cd;

  public static final int m3_comp_navigation_bar_hover_state_layer_opacity = 0x7f0702ce;

  public static final int m3_comp_navigation_bar_icon_size = 0x7f0702cf;

  public static final int m3_comp_navigation_bar_pressed_state_layer_opacity = 0x7f0702d0;

  public static final int m3_comp_navigation_drawer_container_width = 0x7f0702d1;

  public static final int m3_comp_navigation_drawer_focus_state_layer_opacity = 0x7f0702d2;

  public static final int m3_comp_navigation_drawer_hover_state_layer_opacity = 0x7f0702d3;

  public static final int m3_comp_navigation_drawer_icon_size = 0x7f0702d4;

  public static final int m3_comp_navigation_drawer_modal_container_elevation = 0x7f0702d5;

  public static final int m3_comp_navigation_drawer_pressed_state_layer_opacity = 0x7f0702d6;

  public static final int m3_comp_navigation_drawer_standard_container_elevation = 0x7f0702d7;

  public static final int m3_comp_navigation_rail_active_indicator_height = 0x7f0702d8;

  public static final int m3_comp_navigation_rail_active_indicator_width = 0x7f0702d9;

  public static final int m3_comp_navigation_rail_container_elevation = 0x7f0702da;

  public static final int m3_comp_navigation_rail_container_width = 0x7f0702db;

  public static final int m3_comp_navigation_rail_icon_size = 0x7f0702dc;

  public static final int m3_comp_outlined_autocomplete_menu_container_elevation = 0x7f0702dd;

  public static final int m3_comp_outlined_button_disabled_outline_opacity = 0x7f0702de;

  public static final int m3_comp_outlined_button_outline_width = 0x7f0702df;

  public static final int m3_comp_outlined_card_container_elevation = 0x7f0702e0;

  public static final int m3_comp_outlined_card_disabled_outline_opacity = 0x7f0702e1;

  public static final int m3_comp_outlined_card_icon_size = 0x7f0702e2;

  public static final int m3_comp_outlined_card_outline_width = 0x7f0702e3;

  public static final int m3_comp_outlined_icon_button_unselected_outline_width = 0x7f0702e4;

  public static final int m3_comp_outlined_text_field_disabled_input_text_opacity = 0x7f0702e5;

  public static final int m3_comp_outlined_text_field_disabled_label_text_opacity = 0x7f0702e6;

  public static final int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 0x7f0702e7;

  public static final int m3_comp_outlined_text_field_focus_outline_width = 0x7f0702e8;

  public static final int m3_comp_outlined_text_field_outline_width = 0x7f0702e9;

  public static final int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 0x7f0702ea;

  public static final int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 0x7f0702eb;

  public static final int m3_comp_primary_navigation_tab_active_indicator_height = 0x7f0702ec;

  public static final int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 0x7f0702ed;

  public static final int m3_comp_primary_navigation_tab_divider_height = 0x7f0702ee;

  public static final int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 0x7f0702ef;

  public static final int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 0x7f0702f0;

  public static final int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 0x7f0702f1;

  public static final int m3_comp_primary_navigation_tab_with_icon_icon_size = 0x7f0702f2;

  public static final int m3_comp_radio_button_disabled_selected_icon_opacity = 0x7f0702f3;

  public static final int m3_comp_radio_button_disabled_unselected_icon_opacity = 0x7f0702f4;

  public static final int m3_comp_radio_button_selected_focus_state_layer_opacity = 0x7f0702f5;

  public static final int m3_comp_radio_button_selected_hover_state_layer_opacity = 0x7f0702f6;

  public static final int m3_comp_radio_button_selected_pressed_state_layer_opacity = 0x7f0702f7;

  public static final int m3_comp_radio_button_unselected_focus_state_layer_opacity = 0x7f0702f8;

  public static final int m3_comp_radio_button_unselected_hover_state_layer_opacity = 0x7f0702f9;

  public static final int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 0x7f0702fa;

  public static final int m3_comp_search_bar_avatar_size = 0x7f0702fb;

  public static final int m3_comp_search_bar_container_elevation = 0x7f0702fc;

  public static final int m3_comp_search_bar_container_height = 0x7f0702fd;

  public static final int m3_comp_search_bar_hover_state_layer_opacity = 0x7f0702fe;

  public static final int m3_comp_search_bar_pressed_state_layer_opacity = 0x7f0702ff;

  public static final int m3_comp_search_view_container_elevation = 0x7f070300;

  public static final int m3_comp_search_view_docked_header_container_height = 0x7f070301;

  public static final int m3_comp_search_view_full_screen_header_container_height = 0x7f070302;

  public static final int m3_comp_secondary_navigation_tab_active_indicator_height = 0x7f070303;

  public static final int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 0x7f070304;

  public static final int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 0x7f070305;

  public static final int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 0x7f070306;

  public static final int m3_comp_sheet_bottom_docked_modal_container_elevation = 0x7f070307;

  public static final int m3_comp_sheet_bottom_docked_standard_container_elevation = 0x7f070308;

  public static final int m3_comp_sheet_side_docked_container_width = 0x7f070309;

  public static final int m3_comp_sheet_side_docked_modal_container_elevation = 0x7f07030a;

  public static final int m3_comp_sheet_side_docked_standard_container_elevation = 0x7f07030b;

  public static final int m3_comp_slider_disabled_active_track_opacity = 0x7f07030c;

  public static final int m3_comp_slider_disabled_handle_opacity = 0x7f07030d;

  public static final int m3_comp_slider_disabled_inactive_track_opacity = 0x7f07030e;

  public static final int m3_comp_slider_inactive_track_height = 0x7f07030f;

  public static final int m3_comp_snackbar_container_elevation = 0x7f070310;

  public static final int m3_comp_suggestion_chip_container_height = 0x7f070311;

  public static final int m3_comp_suggestion_chip_elevated_container_elevation = 0x7f070312;

  public static final int m3_comp_suggestion_chip_flat_container_elevation = 0x7f070313;

  public static final int m3_comp_suggestion_chip_flat_outline_width = 0x7f070314;

  public static final int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 0x7f070315;

  public static final int m3_comp_switch_disabled_selected_handle_opacity = 0x7f070316;

  public static final int m3_comp_switch_disabled_selected_icon_opacity = 0x7f070317;

  public static final int m3_comp_switch_disabled_track_opacity = 0x7f070318;

  public static final int m3_comp_switch_disabled_unselected_handle_opacity = 0x7f070319;

  public static final int m3_comp_switch_disabled_unselected_icon_opacity = 0x7f07031a;

  public static final int m3_comp_switch_selected_focus_state_layer_opacity = 0x7f07031b;

  public static final int m3_comp_switch_selected_hover_state_layer_opacity = 0x7f07031c;

  public static final int m3_comp_switch_selected_pressed_state_layer_opacity = 0x7f07031d;

  public static final int m3_comp_switch_track_height = 0x7f07031e;

  public static final int m3_comp_switch_track_width = 0x7f07031f;

  public static final int m3_comp_switch_unselected_focus_state_layer_opacity = 0x7f070320;

  public static final int m3_comp_switch_unselected_hover_state_layer_opacity = 0x7f070321;

  public static final int m3_comp_switch_unselected_pressed_state_layer_opacity = 0x7f070322;

  public static final int m3_comp_text_button_focus_state_layer_opacity = 0x7f070323;

  public static final int m3_comp_text_button_hover_state_layer_opacity = 0x7f070324;

  public static final int m3_comp_text_button_pressed_state_layer_opacity = 0x7f070325;

  public static final int m3_comp_time_input_time_input_field_focus_outline_width = 0x7f070326;

  public static final int m3_comp_time_picker_container_elevation = 0x7f070327;

  public static final int m3_comp_time_picker_period_selector_focus_state_layer_opacity = 0x7f070328;

  public static final int m3_comp_time_picker_period_selector_hover_state_layer_opacity = 0x7f070329;

  public static final int m3_comp_time_picker_period_selector_outline_width = 0x7f07032a;

  public static final int m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 0x7f07032b;

  public static final int m3_comp_time_picker_time_selector_focus_state_layer_opacity = 0x7f07032c;

  public static final int m3_comp_time_picker_time_selector_hover_state_layer_opacity = 0x7f07032d;

  public static final int m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 0x7f07032e;

  public static final int m3_comp_top_app_bar_large_container_height = 0x7f07032f;

  public static final int m3_comp_top_app_bar_medium_container_height = 0x7f070330;

  public static final int m3_comp_top_app_bar_small_container_elevation = 0x7f070331;

  public static final int m3_comp_top_app_bar_small_container_height = 0x7f070332;

  public static final int m3_comp_top_app_bar_small_on_scroll_container_elevation = 0x7f070333;

  /**
   * Entry index 0x0334, which is 820. It is the first name past the "m3_comp" run, which held
   * indexes 654 through 819, 166 fields.
   */
  public static final int m3_datepicker_elevation = 0x7f070334;

  public static final int m3_divider_heavy_thickness = 0x7f070335;

  public static final int m3_extended_fab_bottom_padding = 0x7f070336;

  public static final int m3_extended_fab_end_padding = 0x7f070337;

  public static final int m3_extended_fab_icon_padding = 0x7f070338;

  public static final int m3_extended_fab_min_height = 0x7f070339;

  public static final int m3_extended_fab_start_padding = 0x7f07033a;

  public static final int m3_extended_fab_top_padding = 0x7f07033b;

  public static final int m3_fab_border_width = 0x7f07033c;

  public static final int m3_fab_corner_size = 0x7f07033d;

  public static final int m3_fab_translation_z_hovered_focused = 0x7f07033e;

  public static final int m3_fab_translation_z_pressed = 0x7f07033f;

  public static final int m3_large_fab_max_image_size = 0x7f070340;

  public static final int m3_large_fab_size = 0x7f070341;

  public static final int m3_menu_elevation = 0x7f070342;

  public static final int m3_navigation_drawer_layout_corner_size = 0x7f070343;

  public static final int m3_navigation_item_horizontal_padding = 0x7f070344;

  public static final int m3_navigation_item_icon_padding = 0x7f070345;

  public static final int m3_navigation_item_shape_inset_bottom = 0x7f070346;

  public static final int m3_navigation_item_shape_inset_end = 0x7f070347;

  public static final int m3_navigation_item_shape_inset_start = 0x7f070348;

  public static final int m3_navigation_item_shape_inset_top = 0x7f070349;

  public static final int m3_navigation_item_vertical_padding = 0x7f07034a;

  public static final int m3_navigation_menu_divider_horizontal_padding = 0x7f07034b;

  public static final int m3_navigation_menu_headline_horizontal_padding = 0x7f07034c;

  public static final int m3_navigation_rail_default_width = 0x7f07034d;

  public static final int m3_navigation_rail_elevation = 0x7f07034e;

  public static final int m3_navigation_rail_icon_size = 0x7f07034f;

  public static final int m3_navigation_rail_item_active_indicator_height = 0x7f070350;

  public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 0x7f070351;

  public static final int m3_navigation_rail_item_active_indicator_width = 0x7f070352;

  public static final int m3_navigation_rail_item_min_height = 0x7f070353;

  public static final int m3_navigation_rail_item_padding_bottom = 0x7f070354;

  public static final int m3_navigation_rail_item_padding_top = 0x7f070355;

  public static final int m3_ripple_default_alpha = 0x7f070356;

  public static final int m3_ripple_focused_alpha = 0x7f070357;

  public static final int m3_ripple_hovered_alpha = 0x7f070358;

  public static final int m3_ripple_pressed_alpha = 0x7f070359;

  public static final int m3_ripple_selectable_pressed_alpha = 0x7f07035a;

  public static final int m3_searchbar_elevation = 0x7f07035b;

  public static final int m3_searchbar_height = 0x7f07035c;

  public static final int m3_searchbar_margin_horizontal = 0x7f07035d;

  public static final int m3_searchbar_margin_vertical = 0x7f07035e;

  public static final int m3_searchbar_outlined_stroke_width = 0x7f07035f;

  public static final int m3_searchbar_padding_start = 0x7f070360;

  public static final int m3_searchbar_text_margin_start_no_navigation_icon = 0x7f070361;

  public static final int m3_searchbar_text_size = 0x7f070362;

  public static final int m3_searchview_divider_size = 0x7f070363;

  public static final int m3_searchview_elevation = 0x7f070364;

  public static final int m3_searchview_height = 0x7f070365;

  public static final int m3_side_sheet_margin_detached = 0x7f070366;

  public static final int m3_side_sheet_modal_elevation = 0x7f070367;

  public static final int m3_side_sheet_standard_elevation = 0x7f070368;

  public static final int m3_side_sheet_width = 0x7f070369;

  public static final int m3_simple_item_color_hovered_alpha = 0x7f07036a;

  public static final int m3_simple_item_color_selected_alpha = 0x7f07036b;

  public static final int m3_slider_inactive_track_height = 0x7f07036c;

  public static final int m3_slider_thumb_elevation = 0x7f07036d;

  public static final int m3_small_fab_max_image_size = 0x7f07036e;

  public static final int m3_small_fab_size = 0x7f07036f;

  public static final int m3_snackbar_action_text_color_alpha = 0x7f070370;

  public static final int m3_snackbar_margin = 0x7f070371;

  /**
   * Entry index 0x0372, which is 882. The six "elevation_level" names end in single digits 0 to 5
   * and take 882 to 887 in digit order.
   */
  public static final int m3_sys_elevation_level0 = 0x7f070372;

  public static final int m3_sys_elevation_level1 = 0x7f070373;

  public static final int m3_sys_elevation_level2 = 0x7f070374;

  public static final int m3_sys_elevation_level3 = 0x7f070375;

  public static final int m3_sys_elevation_level4 = 0x7f070376;

  public static final int m3_sys_elevation_level5 = 0x7f070377;

  /**
   * Entry index 0x0378, which is 888. Within each easing group, x1, x2, y1, y2 sort in that order:
   * 'x' before 'y', then '1' before '2'.
   */
  public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 0x7f070378;

  public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 0x7f070379;

  public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 0x7f07037a;

  public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 0x7f07037b;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 0x7f07037c;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 0x7f07037d;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 0x7f07037e;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 0x7f07037f;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_x1 = 0x7f070380;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_x2 = 0x7f070381;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_y1 = 0x7f070382;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_y2 = 0x7f070383;

  public static final int m3_sys_motion_easing_legacy_control_x1 = 0x7f070384;

  public static final int m3_sys_motion_easing_legacy_control_x2 = 0x7f070385;

  public static final int m3_sys_motion_easing_legacy_control_y1 = 0x7f070386;

  public static final int m3_sys_motion_easing_legacy_control_y2 = 0x7f070387;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_x1 = 0x7f070388;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_x2 = 0x7f070389;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_y1 = 0x7f07038a;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_y2 = 0x7f07038b;

  public static final int m3_sys_motion_easing_linear_control_x1 = 0x7f07038c;

  public static final int m3_sys_motion_easing_linear_control_x2 = 0x7f07038d;

  public static final int m3_sys_motion_easing_linear_control_y1 = 0x7f07038e;

  public static final int m3_sys_motion_easing_linear_control_y2 = 0x7f07038f;

  public static final int m3_sys_motion_easing_standard_accelerate_control_x1 = 0x7f070390;

  public static final int m3_sys_motion_easing_standard_accelerate_control_x2 = 0x7f070391;

  public static final int m3_sys_motion_easing_standard_accelerate_control_y1 = 0x7f070392;

  public static final int m3_sys_motion_easing_standard_accelerate_control_y2 = 0x7f070393;

  public static final int m3_sys_motion_easing_standard_control_x1 = 0x7f070394;

  public static final int m3_sys_motion_easing_standard_control_x2 = 0x7f070395;

  public static final int m3_sys_motion_easing_standard_control_y1 = 0x7f070396;

  public static final int m3_sys_motion_easing_standard_control_y2 = 0x7f070397;

  public static final int m3_sys_motion_easing_standard_decelerate_control_x1 = 0x7f070398;

  public static final int m3_sys_motion_easing_standard_decelerate_control_x2 = 0x7f070399;

  public static final int m3_sys_motion_easing_standard_decelerate_control_y1 = 0x7f07039a;

  public static final int m3_sys_motion_easing_standard_decelerate_control_y2 = 0x7f07039b;

  /**
   * Entry index 0x039c, which is 924. The four "m3_sys_state" names follow every "m3_sys_motion"
   * name because 's' sorts after 'm'.
   */
  public static final int m3_sys_state_dragged_state_layer_opacity = 0x7f07039c;

  public static final int m3_sys_state_focus_state_layer_opacity = 0x7f07039d;

  public static final int m3_sys_state_hover_state_layer_opacity = 0x7f07039e;

  public static final int m3_sys_state_pressed_state_layer_opacity = 0x7f07039f;

  public static final int m3_timepicker_display_stroke_width = 0x7f0703a0;

  public static final int m3_timepicker_window_elevation = 0x7f0703a1;

  /**
   * Entry index 0x03a2, which is 930, the last "m3_" entry.
   */
  public static final int m3_toolbar_text_size_title = 0x7f0703a2;

  /**
   * Entry index 0x03a3, which is 931. "margin" comes after every "m3_" name because '3' (0x33)
   * sorts below 'a' at the second character.
   */
  public static final int margin_huge = 0x7f0703a3;

  public static final int margin_large = 0x7f0703a4;

  public static final int margin_medium = 0x7f0703a5;

  /**
   * Entry index 0x03a6, which is 934. "margin_medium" is a prefix of this name, so it takes 933.
   * The suffixes "_large" and "_small" then sort l before s.
   */
  public static final int margin_medium_large = 0x7f0703a6;

  public static final int margin_medium_small = 0x7f0703a7;

  public static final int margin_small = 0x7f0703a8;

  public static final int margin_tiny = 0x7f0703a9;

  /**
   * Entry index 0x03aa, which is 938. "material" follows "margin" because 't' sorts after 'r' at
   * the third character.
   */
  public static final int material_bottom_sheet_max_width = 0x7f0703aa;

  public static final int material_clock_display_height = 0x7f0703ab;

  public static final int material_clock_display_padding = 0x7f0703ac;

  public static final int material_clock_display_width = 0x7f0703ad;

  public static final int material_clock_face_margin_top = 0x7f0703ae;

  public static final int material_clock_hand_center_dot_radius = 0x7f0703af;

  public static final int material_clock_hand_padding = 0x7f0703b0;

  public static final int material_clock_hand_stroke_width = 0x7f0703b1;

  public static final int material_clock_number_text_size = 0x7f0703b2;

  public static final int material_clock_period_toggle_height = 0x7f0703b3;

  public static final int material_clock_period_toggle_horizontal_gap = 0x7f0703b4;

  public static final int material_clock_period_toggle_vertical_gap = 0x7f0703b5;

  public static final int material_clock_period_toggle_width = 0x7f0703b6;

  public static final int material_clock_size = 0x7f0703b7;

  public static final int material_cursor_inset = 0x7f0703b8;

  public static final int material_cursor_width = 0x7f0703b9;

  public static final int material_divider_thickness = 0x7f0703ba;

  public static final int material_emphasis_disabled = 0x7f0703bb;

  public static final int material_emphasis_disabled_background = 0x7f0703bc;

  public static final int material_emphasis_high_type = 0x7f0703bd;

  public static final int material_emphasis_medium = 0x7f0703be;

  /**
   * Entry index 0x03bf, which is 959. The "font_1_3" names precede the "font_2_0" names because
   * '1' sorts below '2'.
   */
  public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f0703bf;

  public static final int material_filled_edittext_font_1_3_padding_top = 0x7f0703c0;

  public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f0703c1;

  public static final int material_filled_edittext_font_2_0_padding_top = 0x7f0703c2;

  public static final int material_font_1_3_box_collapsed_padding_top = 0x7f0703c3;

  public static final int material_font_2_0_box_collapsed_padding_top = 0x7f0703c4;

  public static final int material_helper_text_default_padding_top = 0x7f0703c5;

  public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f0703c6;

  public static final int material_helper_text_font_1_3_padding_top = 0x7f0703c7;

  public static final int material_input_text_to_prefix_suffix_padding = 0x7f0703c8;

  public static final int material_textinput_default_width = 0x7f0703c9;

  public static final int material_textinput_max_width = 0x7f0703ca;

  public static final int material_textinput_min_width = 0x7f0703cb;

  public static final int material_time_picker_minimum_screen_height = 0x7f0703cc;

  public static final int material_time_picker_minimum_screen_width = 0x7f0703cd;

  public static final int material_timepicker_dialog_buttons_margin_top = 0x7f0703ce;

  /**
   * Entry index 0x03cf, which is 975. "mtrl" follows "material" because 't' sorts after 'a' at the
   * second character.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0703cf;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7f0703d0;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7f0703d1;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7f0703d2;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0703d3;

  public static final int mtrl_badge_horizontal_edge_offset = 0x7f0703d4;

  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0703d5;

  public static final int mtrl_badge_size = 0x7f0703d6;

  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0703d7;

  public static final int mtrl_badge_text_size = 0x7f0703d8;

  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f0703d9;

  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f0703da;

  public static final int mtrl_badge_with_text_size = 0x7f0703db;

  /**
   * Entry index 0x03dc, which is 988. The uppercase 'O' in this name sorts below '_', since 0x4F
   * is less than 0x5F. That puts "fabOffsetEndMode" ahead of "fab_bottom_margin" and the other
   * "fab_" names.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0703dc;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0703dd;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0703de;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0703df;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0703e0;

  public static final int mtrl_bottomappbar_height = 0x7f0703e1;

  public static final int mtrl_btn_corner_radius = 0x7f0703e2;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7f0703e3;

  public static final int mtrl_btn_disabled_elevation = 0x7f0703e4;

  public static final int mtrl_btn_disabled_z = 0x7f0703e5;

  public static final int mtrl_btn_elevation = 0x7f0703e6;

  public static final int mtrl_btn_focused_z = 0x7f0703e7;

  public static final int mtrl_btn_hovered_z = 0x7f0703e8;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7f0703e9;

  public static final int mtrl_btn_icon_padding = 0x7f0703ea;

  public static final int mtrl_btn_inset = 0x7f0703eb;

  /**
   * Entry index 0x03ec, which is 1004. The "mtrl_btn" names follow the "mtrl_bottomappbar" names
   * because 't' sorts after 'o' at the second letter of that segment.
   */
  public static final int mtrl_btn_letter_spacing = 0x7f0703ec;

  public static final int mtrl_btn_max_width = 0x7f0703ed;

  public static final int mtrl_btn_padding_bottom = 0x7f0703ee;

  public static final int mtrl_btn_padding_left = 0x7f0703ef;

  public static final int mtrl_btn_padding_right = 0x7f0703f0;

  public static final int mtrl_btn_padding_top = 0x7f0703f1;

  public static final int mtrl_btn_pressed_z = 0x7f0703f2;

  public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f0703f3;

  public static final int mtrl_btn_stroke_size = 0x7f0703f4;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7f0703f5;

  public static final int mtrl_btn_text_btn_padding_left = 0x7f0703f6;

  public static final int mtrl_btn_text_btn_padding_right = 0x7f0703f7;

  public static final int mtrl_btn_text_size = 0x7f0703f8;

  public static final int mtrl_btn_z = 0x7f0703f9;

  /**
   * Entry index 0x03fa, which is 1018. The "mtrl_calendar" names hold 1018 through 1059.
   */
  public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f0703fa;

  public static final int mtrl_calendar_action_height = 0x7f0703fb;

  public static final int mtrl_calendar_action_padding = 0x7f0703fc;

  public static final int mtrl_calendar_bottom_padding = 0x7f0703fd;

  public static final int mtrl_calendar_content_padding = 0x7f0703fe;

  public static final int mtrl_calendar_day_corner = 0x7f0703ff;

  public static final int mtrl_calendar_day_height = 0x7f070400;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7f070401;

  public static final int mtrl_calendar_day_today_stroke = 0x7f070402;

  public static final int mtrl_calendar_day_vertical_padding = 0x7f070403;

  public static final int mtrl_calendar_day_width = 0x7f070404;

  public static final int mtrl_calendar_days_of_week_height = 0x7f070405;

  public static final int mtrl_calendar_dialog_background_inset = 0x7f070406;

  public static final int mtrl_calendar_header_content_padding = 0x7f070407;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070408;

  public static final int mtrl_calendar_header_divider_thickness = 0x7f070409;

  public static final int mtrl_calendar_header_height = 0x7f07040a;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7f07040b;

  public static final int mtrl_calendar_header_selection_line_height = 0x7f07040c;

  public static final int mtrl_calendar_header_text_padding = 0x7f07040d;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07040e;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07040f;

  public static final int mtrl_calendar_landscape_header_width = 0x7f070410;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070411;

  public static final int mtrl_calendar_month_horizontal_padding = 0x7f070412;

  public static final int mtrl_calendar_month_vertical_padding = 0x7f070413;

  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070414;

  public static final int mtrl_calendar_navigation_height = 0x7f070415;

  public static final int mtrl_calendar_navigation_top_padding = 0x7f070416;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070417;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070418;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070419;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07041a;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07041b;

  public static final int mtrl_calendar_text_input_padding_top = 0x7f07041c;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7f07041d;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07041e;

  public static final int mtrl_calendar_year_corner = 0x7f07041f;

  public static final int mtrl_calendar_year_height = 0x7f070420;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7f070421;

  public static final int mtrl_calendar_year_vertical_padding = 0x7f070422;

  public static final int mtrl_calendar_year_width = 0x7f070423;

  public static final int mtrl_card_checked_icon_margin = 0x7f070424;

  public static final int mtrl_card_checked_icon_size = 0x7f070425;

  public static final int mtrl_card_corner_radius = 0x7f070426;

  public static final int mtrl_card_dragged_z = 0x7f070427;

  public static final int mtrl_card_elevation = 0x7f070428;

  public static final int mtrl_card_spacing = 0x7f070429;

  public static final int mtrl_chip_pressed_translation_z = 0x7f07042a;

  public static final int mtrl_chip_text_size = 0x7f07042b;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07042c;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07042d;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07042e;

  public static final int mtrl_extended_fab_bottom_padding = 0x7f07042f;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7f070430;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070431;

  public static final int mtrl_extended_fab_elevation = 0x7f070432;

  public static final int mtrl_extended_fab_end_padding = 0x7f070433;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7f070434;

  public static final int mtrl_extended_fab_icon_size = 0x7f070435;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070436;

  public static final int mtrl_extended_fab_min_height = 0x7f070437;

  public static final int mtrl_extended_fab_min_width = 0x7f070438;

  public static final int mtrl_extended_fab_start_padding = 0x7f070439;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7f07043a;

  public static final int mtrl_extended_fab_top_padding = 0x7f07043b;

  public static final int mtrl_extended_fab_translation_z_base = 0x7f07043c;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07043d;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07043e;

  public static final int mtrl_fab_elevation = 0x7f07043f;

  public static final int mtrl_fab_min_touch_target = 0x7f070440;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070441;

  public static final int mtrl_fab_translation_z_pressed = 0x7f070442;

  public static final int mtrl_high_ripple_default_alpha = 0x7f070443;

  public static final int mtrl_high_ripple_focused_alpha = 0x7f070444;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7f070445;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7f070446;

  public static final int mtrl_low_ripple_default_alpha = 0x7f070447;

  public static final int mtrl_low_ripple_focused_alpha = 0x7f070448;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7f070449;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7f07044a;

  public static final int mtrl_min_touch_target_size = 0x7f07044b;

  public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f07044c;

  public static final int mtrl_navigation_bar_item_default_margin = 0x7f07044d;

  public static final int mtrl_navigation_elevation = 0x7f07044e;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7f07044f;

  public static final int mtrl_navigation_item_icon_padding = 0x7f070450;

  public static final int mtrl_navigation_item_icon_size = 0x7f070451;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070452;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070453;

  public static final int mtrl_navigation_rail_active_text_size = 0x7f070454;

  public static final int mtrl_navigation_rail_compact_width = 0x7f070455;

  public static final int mtrl_navigation_rail_default_width = 0x7f070456;

  public static final int mtrl_navigation_rail_elevation = 0x7f070457;

  public static final int mtrl_navigation_rail_icon_margin = 0x7f070458;

  public static final int mtrl_navigation_rail_icon_size = 0x7f070459;

  public static final int mtrl_navigation_rail_margin = 0x7f07045a;

  public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f07045b;

  public static final int mtrl_navigation_rail_text_size = 0x7f07045c;

  /**
   * Entry index 0x045d, which is 1117. Among the "circular_inset" names the bare name comes first,
   * then "_extra_small", "_medium" and "_small", because a prefix sorts before its extensions and
   * e < m < s.
   */
  public static final int mtrl_progress_circular_inset = 0x7f07045d;

  public static final int mtrl_progress_circular_inset_extra_small = 0x7f07045e;

  public static final int mtrl_progress_circular_inset_medium = 0x7f07045f;

  public static final int mtrl_progress_circular_inset_small = 0x7f070460;

  public static final int mtrl_progress_circular_radius = 0x7f070461;

  public static final int mtrl_progress_circular_size = 0x7f070462;

  public static final int mtrl_progress_circular_size_extra_small = 0x7f070463;

  public static final int mtrl_progress_circular_size_medium = 0x7f070464;

  public static final int mtrl_progress_circular_size_small = 0x7f070465;

  public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f070466;

  public static final int mtrl_progress_circular_track_thickness_medium = 0x7f070467;

  public static final int mtrl_progress_circular_track_thickness_small = 0x7f070468;

  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f070469;

  public static final int mtrl_progress_track_thickness = 0x7f07046a;

  public static final int mtrl_shape_corner_size_large_component = 0x7f07046b;

  public static final int mtrl_shape_corner_size_medium_component = 0x7f07046c;

  public static final int mtrl_shape_corner_size_small_component = 0x7f07046d;

  public static final int mtrl_slider_halo_radius = 0x7f07046e;

  public static final int mtrl_slider_label_padding = 0x7f07046f;

  public static final int mtrl_slider_label_radius = 0x7f070470;

  public static final int mtrl_slider_label_square_side = 0x7f070471;

  public static final int mtrl_slider_thumb_elevation = 0x7f070472;

  public static final int mtrl_slider_thumb_radius = 0x7f070473;

  public static final int mtrl_slider_tick_radius = 0x7f070474;

  public static final int mtrl_slider_track_height = 0x7f070475;

  public static final int mtrl_slider_track_side_padding = 0x7f070476;

  public static final int mtrl_slider_widget_height = 0x7f070477;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070478;

  public static final int mtrl_snackbar_background_corner_radius = 0x7f070479;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07047a;

  public static final int mtrl_snackbar_margin = 0x7f07047b;

  public static final int mtrl_snackbar_message_margin_horizontal = 0x7f07047c;

  public static final int mtrl_snackbar_padding_horizontal = 0x7f07047d;

  public static final int mtrl_switch_text_padding = 0x7f07047e;

  public static final int mtrl_switch_thumb_elevation = 0x7f07047f;

  public static final int mtrl_switch_thumb_size = 0x7f070480;

  public static final int mtrl_switch_track_height = 0x7f070481;

  public static final int mtrl_switch_track_width = 0x7f070482;

  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070483;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7f070484;

  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070485;

  public static final int mtrl_textinput_box_stroke_width_default = 0x7f070486;

  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070487;

  public static final int mtrl_textinput_counter_margin_start = 0x7f070488;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7f070489;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07048a;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7f07048b;

  public static final int mtrl_toolbar_default_height = 0x7f07048c;

  /**
   * Entry index 0x048d, which is 1165. Mixed-case segments such as "arrowSize" sort by their raw
   * character codes like any other.
   */
  public static final int mtrl_tooltip_arrowSize = 0x7f07048d;

  public static final int mtrl_tooltip_cornerSize = 0x7f07048e;

  public static final int mtrl_tooltip_minHeight = 0x7f07048f;

  public static final int mtrl_tooltip_minWidth = 0x7f070490;

  public static final int mtrl_tooltip_padding = 0x7f070491;

  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070492;

  /**
   * Entry index 0x0493, which is 1171. The "notification" names take 1171 through 1185.
   */
  public static final int notification_action_icon_size = 0x7f070493;

  public static final int notification_action_text_size = 0x7f070494;

  public static final int notification_big_circle_margin = 0x7f070495;

  public static final int notification_content_margin_start = 0x7f070496;

  public static final int notification_large_icon_height = 0x7f070497;

  public static final int notification_large_icon_width = 0x7f070498;

  public static final int notification_main_column_padding_top = 0x7f070499;

  public static final int notification_media_narrow_margin = 0x7f07049a;

  public static final int notification_right_icon_size = 0x7f07049b;

  public static final int notification_right_side_padding_top = 0x7f07049c;

  public static final int notification_small_icon_background_padding = 0x7f07049d;

  public static final int notification_small_icon_size_as_large = 0x7f07049e;

  public static final int notification_subtext_size = 0x7f07049f;

  public static final int notification_top_pad = 0x7f0704a0;

  public static final int notification_top_pad_large_text = 0x7f0704a1;

  public static final int player_subtitle_list_close_width = 0x7f0704a2;

  /**
   * Entry index 0x04a3, which is 1187. "product" follows "player" because 'r' sorts after 'l'.
   */
  public static final int product_view_radius = 0x7f0704a3;

  /**
   * Entry index 0x04a4, which is 1188. The "splashscreen" names run to 1194, just before the "sw_"
   * names ('p' before 'w').
   */
  public static final int splashscreen_icon_mask_size_no_background = 0x7f0704a4;

  public static final int splashscreen_icon_mask_size_with_background = 0x7f0704a5;

  public static final int splashscreen_icon_mask_stroke_no_background = 0x7f0704a6;

  public static final int splashscreen_icon_mask_stroke_with_background = 0x7f0704a7;

  public static final int splashscreen_icon_size = 0x7f0704a8;

  public static final int splashscreen_icon_size_no_background = 0x7f0704a9;

  public static final int splashscreen_icon_size_with_background = 0x7f0704aa;

  /**
   * Entry index 0x04ab, which is 1195. The "sw_" group starts here. '0' is the lowest digit, so
   * this name leads the group.
   */
  public static final int sw_0_5dp = 0x7f0704ab;

  /**
   * Entry index 0x04ac, which is 1196. The four-digit names from 1000 to 1009 come before
   * "sw_100_5sp", because every digit sorts below '_'.
   */
  public static final int sw_1000dp = 0x7f0704ac;

  public static final int sw_1001dp = 0x7f0704ad;

  public static final int sw_1002dp = 0x7f0704ae;

  public static final int sw_1003dp = 0x7f0704af;

  public static final int sw_1004dp = 0x7f0704b0;

  public static final int sw_1005dp = 0x7f0704b1;

  public static final int sw_1006dp = 0x7f0704b2;

  public static final int sw_1007dp = 0x7f0704b3;

  public static final int sw_1008dp = 0x7f0704b4;

  public static final int sw_1009dp = 0x7f0704b5;

  /**
   * Entry index 0x04b6, which is 1206. It follows "sw_1009dp" because '9' sorts below '_' at the
   * seventh character. It precedes "sw_100dp" because '_' sorts below 'd'.
   */
  public static final int sw_100_5sp = 0x7f0704b6;

  /**
   * Entry index 0x04b7, which is 1207. "dp" then "sp" follow, as 'd' sorts below 's'.
   */
  public static final int sw_100dp = 0x7f0704b7;

  public static final int sw_100sp = 0x7f0704b8;

  /**
   * Entry index 0x04b9, which is 1209. The step from sw_1000dp (0x4ac) is 13 entries: ten
   * four-digit names, then the "_5sp", "dp" and "sp" names for the shorter number.
   */
  public static final int sw_1010dp = 0x7f0704b9;

  public static final int sw_1011dp = 0x7f0704ba;

  public static final int sw_1012dp = 0x7f0704bb;

  public static final int sw_1013dp = 0x7f0704bc;

  public static final int sw_1014dp = 0x7f0704bd;

  public static final int sw_1015dp = 0x7f0704be;

  public static final int sw_1016dp = 0x7f0704bf;

  public static final int sw_1017dp = 0x7f0704c0;

  public static final int sw_1018dp = 0x7f0704c1;

  public static final int sw_1019dp = 0x7f0704c2;

  public static final int sw_101_5sp = 0x7f0704c3;

  public static final int sw_101dp = 0x7f0704c4;

  public static final int sw_101sp = 0x7f0704c5;

  public static final int sw_1020dp = 0x7f0704c6;

  public static final int sw_1021dp = 0x7f0704c7;

  public static final int sw_1022dp = 0x7f0704c8;

  public static final int sw_1023dp = 0x7f0704c9;

  public static final int sw_1024dp = 0x7f0704ca;

  public static final int sw_1025dp = 0x7f0704cb;

  public static final int sw_1026dp = 0x7f0704cc;

  public static final int sw_1027dp = 0x7f0704cd;

  public static final int sw_1028dp = 0x7f0704ce;

  public static final int sw_1029dp = 0x7f0704cf;

  public static final int sw_102_5sp = 0x7f0704d0;

  public static final int sw_102dp = 0x7f0704d1;

  public static final int sw_102sp = 0x7f0704d2;

  public static final int sw_1030dp = 0x7f0704d3;

  public static final int sw_1031dp = 0x7f0704d4;

  public static final int sw_1032dp = 0x7f0704d5;

  public static final int sw_1033dp = 0x7f0704d6;

  public static final int sw_1034dp = 0x7f0704d7;

  public static final int sw_1035dp = 0x7f0704d8;

  public static final int sw_1036dp = 0x7f0704d9;

  public static final int sw_1037dp = 0x7f0704da;

  public static final int sw_1038dp = 0x7f0704db;

  public static final int sw_1039dp = 0x7f0704dc;

  public static final int sw_103_5sp = 0x7f0704dd;

  public static final int sw_103dp = 0x7f0704de;

  public static final int sw_103sp = 0x7f0704df;

  public static final int sw_1040dp = 0x7f0704e0;

  public static final int sw_1041dp = 0x7f0704e1;

  public static final int sw_1042dp = 0x7f0704e2;

  public static final int sw_1043dp = 0x7f0704e3;

  public static final int sw_1044dp = 0x7f0704e4;

  public static final int sw_1045dp = 0x7f0704e5;

  public static final int sw_1046dp = 0x7f0704e6;

  public static final int sw_1047dp = 0x7f0704e7;

  public static final int sw_1048dp = 0x7f0704e8;

  public static final int sw_1049dp = 0x7f0704e9;

  public static final int sw_104_5sp = 0x7f0704ea;

  public static final int sw_104dp = 0x7f0704eb;

  public static final int sw_104sp = 0x7f0704ec;

  public static final int sw_1050dp = 0x7f0704ed;

  public static final int sw_1051dp = 0x7f0704ee;

  public static final int sw_1052dp = 0x7f0704ef;

  public static final int sw_1053dp = 0x7f0704f0;

  public static final int sw_1054dp = 0x7f0704f1;

  public static final int sw_1055dp = 0x7f0704f2;

  public static final int sw_1056dp = 0x7f0704f3;

  public static final int sw_1057dp = 0x7f0704f4;

  public static final int sw_1058dp = 0x7f0704f5;

  public static final int sw_1059dp = 0x7f0704f6;

  public static final int sw_105_5sp = 0x7f0704f7;

  public static final int sw_105dp = 0x7f0704f8;

  public static final int sw_105sp = 0x7f0704f9;

  public static final int sw_1060dp = 0x7f0704fa;

  public static final int sw_1061dp = 0x7f0704fb;

  public static final int sw_1062dp = 0x7f0704fc;

  public static final int sw_1063dp = 0x7f0704fd;

  public static final int sw_1064dp = 0x7f0704fe;

  public static final int sw_1065dp = 0x7f0704ff;

  /**
   * Entry index 0x0500, which is 1280. The step from 0x7f0704ff carries into the third hex digit,
   * the same way the step to 0x7f070200 did.
   */
  public static final int sw_1066dp = 0x7f070500;

  public static final int sw_1067dp = 0x7f070501;

  public static final int sw_1068dp = 0x7f070502;

  public static final int sw_1069dp = 0x7f070503;

  public static final int sw_106_5sp = 0x7f070504;

  public static final int sw_106dp = 0x7f070505;

  public static final int sw_106sp = 0x7f070506;

  public static final int sw_1070dp = 0x7f070507;

  public static final int sw_1071dp = 0x7f070508;

  public static final int sw_1072dp = 0x7f070509;

  public static final int sw_1073dp = 0x7f07050a;

  public static final int sw_1074dp = 0x7f07050b;

  public static final int sw_1075dp = 0x7f07050c;

  public static final int sw_1076dp = 0x7f07050d;

  public static final int sw_1077dp = 0x7f07050e;

  public static final int sw_1078dp = 0x7f07050f;

  public static final int sw_1079dp = 0x7f070510;

  public static final int sw_107_5sp = 0x7f070511;

  public static final int sw_107dp = 0x7f070512;

  public static final int sw_107sp = 0x7f070513;

  /**
   * Entry index 0x0514, which is 1300. No "sw_1081dp" follows, so the next name is "sw_108_5sp".
   */
  public static final int sw_1080dp = 0x7f070514;

  public static final int sw_108_5sp = 0x7f070515;

  public static final int sw_108dp = 0x7f070516;

  public static final int sw_108sp = 0x7f070517;

  /**
   * Entry index 0x0518, which is 1304, only 3 past sw_108_5sp (0x515). No four-digit names sit
   * between them, so each group here is "_5sp", "dp", "sp".
   */
  public static final int sw_109_5sp = 0x7f070518;

  public static final int sw_109dp = 0x7f070519;

  public static final int sw_109sp = 0x7f07051a;

  /**
   * Entry index 0x051b, which is 1307. It follows "sw_109sp" because '9' sorts below '_' at the
   * sixth character. Then come "_5sp", "dp" and "sp" for the same number, in that order.
   */
  public static final int sw_10_5dp = 0x7f07051b;

  public static final int sw_10_5sp = 0x7f07051c;

  public static final int sw_10dp = 0x7f07051d;

  public static final int sw_10sp = 0x7f07051e;

  public static final int sw_110_5sp = 0x7f07051f;

  public static final int sw_110dp = 0x7f070520;

  public static final int sw_110sp = 0x7f070521;

  public static final int sw_111_5sp = 0x7f070522;

  public static final int sw_111dp = 0x7f070523;

  public static final int sw_111sp = 0x7f070524;

  public static final int sw_112_5sp = 0x7f070525;

  public static final int sw_112dp = 0x7f070526;

  public static final int sw_112sp = 0x7f070527;

  public static final int sw_113_5sp = 0x7f070528;

  public static final int sw_113dp = 0x7f070529;

  public static final int sw_113sp = 0x7f07052a;

  public static final int sw_114_5sp = 0x7f07052b;

  public static final int sw_114dp = 0x7f07052c;

  public static final int sw_114sp = 0x7f07052d;

  public static final int sw_115_5sp = 0x7f07052e;

  public static final int sw_115dp = 0x7f07052f;

  public static final int sw_115sp = 0x7f070530;

  public static final int sw_116_5sp = 0x7f070531;

  public static final int sw_116dp = 0x7f070532;

  public static final int sw_116sp = 0x7f070533;

  public static final int sw_117_5sp = 0x7f070534;

  public static final int sw_117dp = 0x7f070535;

  public static final int sw_117sp = 0x7f070536;

  public static final int sw_118_5sp = 0x7f070537;

  public static final int sw_118dp = 0x7f070538;

  public static final int sw_118sp = 0x7f070539;

  public static final int sw_119_5sp = 0x7f07053a;

  public static final int sw_119dp = 0x7f07053b;

  public static final int sw_119sp = 0x7f07053c;

  /**
   * Entry index 0x053d, which is 1341. Below 12, a single number can have four names ("_5dp",
   * "_5sp", "dp", "sp"), and they sort in that order.
   */
  public static final int sw_11_5dp = 0x7f07053d;

  public static final int sw_11_5sp = 0x7f07053e;

  public static final int sw_11dp = 0x7f07053f;

  public static final int sw_11sp = 0x7f070540;

  public static final int sw_120_5sp = 0x7f070541;

  public static final int sw_120dp = 0x7f070542;

  public static final int sw_120sp = 0x7f070543;

  /**
   * Entry index 0x0544, which is 1348. From here to sw_129dp (0x54c) the names are plain "dp"
   * names, nine in a row.
   */
  public static final int sw_121dp = 0x7f070544;

  public static final int sw_122dp = 0x7f070545;

  public static final int sw_123dp = 0x7f070546;

  public static final int sw_124dp = 0x7f070547;

  public static final int sw_125dp = 0x7f070548;

  public static final int sw_126dp = 0x7f070549;

  public static final int sw_127dp = 0x7f07054a;

  public static final int sw_128dp = 0x7f07054b;

  public static final int sw_129dp = 0x7f07054c;

  /**
   * Entry index 0x054d, which is 1357. The four names for 12 follow sw_129dp because '9' sorts
   * below '_'.
   */
  public static final int sw_12_5dp = 0x7f07054d;

  public static final int sw_12_5sp = 0x7f07054e;

  public static final int sw_12dp = 0x7f07054f;

  public static final int sw_12sp = 0x7f070550;

  public static final int sw_130dp = 0x7f070551;

  public static final int sw_131dp = 0x7f070552;

  public static final int sw_132dp = 0x7f070553;

  public static final int sw_133dp = 0x7f070554;

  public static final int sw_134dp = 0x7f070555;

  public static final int sw_135dp = 0x7f070556;

  public static final int sw_136dp = 0x7f070557;

  public static final int sw_137dp = 0x7f070558;

  public static final int sw_138dp = 0x7f070559;

  public static final int sw_139dp = 0x7f07055a;

  public static final int sw_13_5dp = 0x7f07055b;

  public static final int sw_13_5sp = 0x7f07055c;

  public static final int sw_13dp = 0x7f07055d;

  public static final int sw_13sp = 0x7f07055e;

  public static final int sw_140dp = 0x7f07055f;

  public static final int sw_141dp = 0x7f070560;

  public static final int sw_142dp = 0x7f070561;

  public static final int sw_143dp = 0x7f070562;

  public static final int sw_144dp = 0x7f070563;

  public static final int sw_145dp = 0x7f070564;

  public static final int sw_146dp = 0x7f070565;

  public static final int sw_147dp = 0x7f070566;

  public static final int sw_148dp = 0x7f070567;

  public static final int sw_149dp = 0x7f070568;

  public static final int sw_14_5dp = 0x7f070569;

  public static final int sw_14_5sp = 0x7f07056a;

  public static final int sw_14dp = 0x7f07056b;

  public static final int sw_14sp = 0x7f07056c;

  public static final int sw_150dp = 0x7f07056d;

  public static final int sw_151dp = 0x7f07056e;

  public static final int sw_152dp = 0x7f07056f;

  public static final int sw_153dp = 0x7f070570;

  public static final int sw_154dp = 0x7f070571;

  public static final int sw_155dp = 0x7f070572;

  public static final int sw_156dp = 0x7f070573;

  public static final int sw_157dp = 0x7f070574;

  public static final int sw_158dp = 0x7f070575;

  public static final int sw_159dp = 0x7f070576;

  public static final int sw_15_5dp = 0x7f070577;

  public static final int sw_15_5sp = 0x7f070578;

  public static final int sw_15dp = 0x7f070579;

  public static final int sw_15sp = 0x7f07057a;

  public static final int sw_160dp = 0x7f07057b;

  public static final int sw_161dp = 0x7f07057c;

  public static final int sw_162dp = 0x7f07057d;

  public static final int sw_163dp = 0x7f07057e;

  public static final int sw_164dp = 0x7f07057f;

  public static final int sw_165dp = 0x7f070580;

  public static final int sw_166dp = 0x7f070581;

  public static final int sw_167dp = 0x7f070582;

  public static final int sw_168dp = 0x7f070583;

  public static final int sw_169dp = 0x7f070584;

  public static final int sw_16_5dp = 0x7f070585;

  public static final int sw_16_5sp = 0x7f070586;

  public static final int sw_16dp = 0x7f070587;

  public static final int sw_16sp = 0x7f070588;

  public static final int sw_170dp = 0x7f070589;

  public static final int sw_171dp = 0x7f07058a;

  public static final int sw_172dp = 0x7f07058b;

  public static final int sw_173dp = 0x7f07058c;

  public static final int sw_174dp = 0x7f07058d;

  public static final int sw_175dp = 0x7f07058e;

  public static final int sw_176dp = 0x7f07058f;

  public static final int sw_177dp = 0x7f070590;

  public static final int sw_178dp = 0x7f070591;

  public static final int sw_179dp = 0x7f070592;

  public static final int sw_17_5dp = 0x7f070593;

  public static final int sw_17_5sp = 0x7f070594;

  public static final int sw_17dp = 0x7f070595;

  public static final int sw_17sp = 0x7f070596;

  public static final int sw_180dp = 0x7f070597;

  public static final int sw_181dp = 0x7f070598;

  public static final int sw_182dp = 0x7f070599;

  public static final int sw_183dp = 0x7f07059a;

  public static final int sw_184dp = 0x7f07059b;

  public static final int sw_185dp = 0x7f07059c;

  public static final int sw_186dp = 0x7f07059d;

  public static final int sw_187dp = 0x7f07059e;

  public static final int sw_188dp = 0x7f07059f;

  public static final int sw_189dp = 0x7f0705a0;

  public static final int sw_18_5dp = 0x7f0705a1;

  public static final int sw_18_5sp = 0x7f0705a2;

  public static final int sw_18dp = 0x7f0705a3;

  public static final int sw_18sp = 0x7f0705a4;

  public static final int sw_190dp = 0x7f0705a5;

  public static final int sw_191dp = 0x7f0705a6;

  public static final int sw_192dp = 0x7f0705a7;

  public static final int sw_193dp = 0x7f0705a8;

  public static final int sw_194dp = 0x7f0705a9;

  public static final int sw_195dp = 0x7f0705aa;

  public static final int sw_196dp = 0x7f0705ab;

  public static final int sw_197dp = 0x7f0705ac;

  public static final int sw_198dp = 0x7f0705ad;

  public static final int sw_199dp = 0x7f0705ae;

  public static final int sw_19_5dp = 0x7f0705af;

  public static final int sw_19_5sp = 0x7f0705b0;

  public static final int sw_19dp = 0x7f0705b1;

  public static final int sw_19sp = 0x7f0705b2;

  /**
   * Entry index 0x05b3, which is 1459. It comes after every "sw_1" name that has a second digit,
   * because digits sort below '_'.
   */
  public static final int sw_1_5dp = 0x7f0705b3;

  public static final int sw_1_5sp = 0x7f0705b4;

  /**
   * Entry index 0x05b5, which is 1461, with sw_1sp next at 1462.
   */
  public static final int sw_1dp = 0x7f0705b5;

  public static final int sw_1sp = 0x7f0705b6;

  /**
   * Entry index 0x05b7, which is 1463. The "sw_2" names start once all the "sw_1" names are done.
   */
  public static final int sw_200dp = 0x7f0705b7;

  public static final int sw_201dp = 0x7f0705b8;

  public static final int sw_202dp = 0x7f0705b9;

  public static final int sw_203dp = 0x7f0705ba;

  public static final int sw_204dp = 0x7f0705bb;

  public static final int sw_205dp = 0x7f0705bc;

  public static final int sw_206dp = 0x7f0705bd;

  public static final int sw_207dp = 0x7f0705be;

  public static final int sw_208dp = 0x7f0705bf;

  public static final int sw_209dp = 0x7f0705c0;

  public static final int sw_20_5dp = 0x7f0705c1;

  public static final int sw_20_5sp = 0x7f0705c2;

  public static final int sw_20dp = 0x7f0705c3;

  public static final int sw_20sp = 0x7f0705c4;

  public static final int sw_210dp = 0x7f0705c5;

  public static final int sw_211dp = 0x7f0705c6;

  public static final int sw_212dp = 0x7f0705c7;

  public static final int sw_213dp = 0x7f0705c8;

  public static final int sw_214dp = 0x7f0705c9;

  public static final int sw_215dp = 0x7f0705ca;

  public static final int sw_216dp = 0x7f0705cb;

  public static final int sw_217dp = 0x7f0705cc;

  public static final int sw_218dp = 0x7f0705cd;

  public static final int sw_219dp = 0x7f0705ce;

  public static final int sw_21_5dp = 0x7f0705cf;

  public static final int sw_21_5sp = 0x7f0705d0;

  public static final int sw_21dp = 0x7f0705d1;

  public static final int sw_21sp = 0x7f0705d2;

  public static final int sw_220dp = 0x7f0705d3;

  public static final int sw_221dp = 0x7f0705d4;

  public static final int sw_222dp = 0x7f0705d5;

  public static final int sw_223dp = 0x7f0705d6;

  public static final int sw_224dp = 0x7f0705d7;

  public static final int sw_225dp = 0x7f0705d8;

  public static final int sw_226dp = 0x7f0705d9;

  public static final int sw_227dp = 0x7f0705da;

  public static final int sw_228dp = 0x7f0705db;

  public static final int sw_229dp = 0x7f0705dc;

  public static final int sw_22_5dp = 0x7f0705dd;

  public static final int sw_22_5sp = 0x7f0705de;

  public static final int sw_22dp = 0x7f0705df;

  public static final int sw_22sp = 0x7f0705e0;

  public static final int sw_230dp = 0x7f0705e1;

  public static final int sw_231dp = 0x7f0705e2;

  public static final int sw_232dp = 0x7f0705e3;

  public static final int sw_233dp = 0x7f0705e4;

  public static final int sw_234dp = 0x7f0705e5;

  public static final int sw_235dp = 0x7f0705e6;

  public static final int sw_236dp = 0x7f0705e7;

  public static final int sw_237dp = 0x7f0705e8;

  public static final int sw_238dp = 0x7f0705e9;

  public static final int sw_239dp = 0x7f0705ea;

  public static final int sw_23_5dp = 0x7f0705eb;

  public static final int sw_23_5sp = 0x7f0705ec;

  public static final int sw_23dp = 0x7f0705ed;

  public static final int sw_23sp = 0x7f0705ee;

  public static final int sw_240dp = 0x7f0705ef;

  public static final int sw_241dp = 0x7f0705f0;

  public static final int sw_242dp = 0x7f0705f1;

  public static final int sw_243dp = 0x7f0705f2;

  public static final int sw_244dp = 0x7f0705f3;

  public static final int sw_245dp = 0x7f0705f4;

  public static final int sw_246dp = 0x7f0705f5;

  public static final int sw_247dp = 0x7f0705f6;

  public static final int sw_248dp = 0x7f0705f7;

  public static final int sw_249dp = 0x7f0705f8;

  public static final int sw_24_5dp = 0x7f0705f9;

  public static final int sw_24_5sp = 0x7f0705fa;

  public static final int sw_24dp = 0x7f0705fb;

  public static final int sw_24sp = 0x7f0705fc;

  public static final int sw_250dp = 0x7f0705fd;

  public static final int sw_251dp = 0x7f0705fe;

  public static final int sw_252dp = 0x7f0705ff;

  public static final int sw_253dp = 0x7f070600;

  public static final int sw_254dp = 0x7f070601;

  public static final int sw_255dp = 0x7f070602;

  public static final int sw_256dp = 0x7f070603;

  public static final int sw_257dp = 0x7f070604;

  public static final int sw_258dp = 0x7f070605;

  public static final int sw_259dp = 0x7f070606;

  public static final int sw_25_5dp = 0x7f070607;

  public static final int sw_25_5sp = 0x7f070608;

  public static final int sw_25dp = 0x7f070609;

  public static final int sw_25sp = 0x7f07060a;

  public static final int sw_260dp = 0x7f07060b;

  public static final int sw_261dp = 0x7f07060c;

  public static final int sw_262dp = 0x7f07060d;

  public static final int sw_263dp = 0x7f07060e;

  public static final int sw_264dp = 0x7f07060f;

  public static final int sw_265dp = 0x7f070610;

  public static final int sw_266dp = 0x7f070611;

  public static final int sw_267dp = 0x7f070612;

  public static final int sw_268dp = 0x7f070613;

  public static final int sw_269dp = 0x7f070614;

  public static final int sw_26_5dp = 0x7f070615;

  public static final int sw_26_5sp = 0x7f070616;

  public static final int sw_26dp = 0x7f070617;

  public static final int sw_26sp = 0x7f070618;

  public static final int sw_270dp = 0x7f070619;

  public static final int sw_271dp = 0x7f07061a;

  public static final int sw_272dp = 0x7f07061b;

  public static final int sw_273dp = 0x7f07061c;

  public static final int sw_274dp = 0x7f07061d;

  public static final int sw_275dp = 0x7f07061e;

  public static final int sw_276dp = 0x7f07061f;

  public static final int sw_277dp = 0x7f070620;

  public static final int sw_278dp = 0x7f070621;

  public static final int sw_279dp = 0x7f070622;

  public static final int sw_27_5dp = 0x7f070623;

  public static final int sw_27_5sp = 0x7f070624;

  public static final int sw_27dp = 0x7f070625;

  public static final int sw_27sp = 0x7f070626;

  public static final int sw_280dp = 0x7f070627;

  public static final int sw_281dp = 0x7f070628;

  public static final int sw_282dp = 0x7f070629;

  public static final int sw_283dp = 0x7f07062a;

  public static final int sw_284dp = 0x7f07062b;

  public static final int sw_285dp = 0x7f07062c;

  public static final int sw_286dp = 0x7f07062d;

  public static final int sw_287dp = 0x7f07062e;

  public static final int sw_288dp = 0x7f07062f;

  public static final int sw_289dp = 0x7f070630;

  public static final int sw_28_5dp = 0x7f070631;

  public static final int sw_28_5sp = 0x7f070632;

  public static final int sw_28dp = 0x7f070633;

  public static final int sw_28sp = 0x7f070634;

  public static final int sw_290dp = 0x7f070635;

  public static final int sw_291dp = 0x7f070636;

  public static final int sw_292dp = 0x7f070637;

  public static final int sw_293dp = 0x7f070638;

  public static final int sw_294dp = 0x7f070639;

  public static final int sw_295dp = 0x7f07063a;

  public static final int sw_296dp = 0x7f07063b;

  public static final int sw_297dp = 0x7f07063c;

  public static final int sw_298dp = 0x7f07063d;

  public static final int sw_299dp = 0x7f07063e;

  public static final int sw_29_5dp = 0x7f07063f;

  public static final int sw_29_5sp = 0x7f070640;

  public static final int sw_29dp = 0x7f070641;

  public static final int sw_29sp = 0x7f070642;

  /**
   * Entry index 0x0643, which is 1603, exactly 0x90 = 144 past sw_1_5dp at 0x5b3, leaving room for
   * the one- through three-digit names in between.
   */
  public static final int sw_2_5dp = 0x7f070643;

  public static final int sw_2_5sp = 0x7f070644;

  public static final int sw_2dp = 0x7f070645;

  public static final int sw_2sp = 0x7f070646;

  public static final int sw_300dp = 0x7f070647;

  public static final int sw_301dp = 0x7f070648;

  public static final int sw_302dp = 0x7f070649;

  public static final int sw_303dp = 0x7f07064a;

  public static final int sw_304dp = 0x7f07064b;

  public static final int sw_305dp = 0x7f07064c;

  public static final int sw_306dp = 0x7f07064d;

  public static final int sw_307dp = 0x7f07064e;

  public static final int sw_308dp = 0x7f07064f;

  public static final int sw_309dp = 0x7f070650;

  public static final int sw_30_5dp = 0x7f070651;

  public static final int sw_30_5sp = 0x7f070652;

  public static final int sw_30dp = 0x7f070653;

  public static final int sw_30sp = 0x7f070654;

  public static final int sw_310dp = 0x7f070655;

  public static final int sw_311dp = 0x7f070656;

  public static final int sw_312dp = 0x7f070657;

  public static final int sw_313dp = 0x7f070658;

  public static final int sw_314dp = 0x7f070659;

  public static final int sw_315dp = 0x7f07065a;

  public static final int sw_316dp = 0x7f07065b;

  public static final int sw_317dp = 0x7f07065c;

  public static final int sw_318dp = 0x7f07065d;

  public static final int sw_319dp = 0x7f07065e;

  public static final int sw_31_5dp = 0x7f07065f;

  public static final int sw_31_5sp = 0x7f070660;

  public static final int sw_31dp = 0x7f070661;

  public static final int sw_31sp = 0x7f070662;

  public static final int sw_320dp = 0x7f070663;

  public static final int sw_321dp = 0x7f070664;

  public static final int sw_322dp = 0x7f070665;

  public static final int sw_323dp = 0x7f070666;

  public static final int sw_324dp = 0x7f070667;

  public static final int sw_325dp = 0x7f070668;

  public static final int sw_326dp = 0x7f070669;

  public static final int sw_327dp = 0x7f07066a;

  public static final int sw_328dp = 0x7f07066b;

  public static final int sw_329dp = 0x7f07066c;

  public static final int sw_32_5dp = 0x7f07066d;

  public static final int sw_32_5sp = 0x7f07066e;

  public static final int sw_32dp = 0x7f07066f;

  public static final int sw_32sp = 0x7f070670;

  public static final int sw_330dp = 0x7f070671;

  public static final int sw_331dp = 0x7f070672;

  public static final int sw_332dp = 0x7f070673;

  public static final int sw_333dp = 0x7f070674;

  public static final int sw_334dp = 0x7f070675;

  public static final int sw_335dp = 0x7f070676;

  public static final int sw_336dp = 0x7f070677;

  public static final int sw_337dp = 0x7f070678;

  public static final int sw_338dp = 0x7f070679;

  public static final int sw_339dp = 0x7f07067a;

  public static final int sw_33_5dp = 0x7f07067b;

  public static final int sw_33_5sp = 0x7f07067c;

  public static final int sw_33dp = 0x7f07067d;

  public static final int sw_33sp = 0x7f07067e;

  public static final int sw_340dp = 0x7f07067f;

  public static final int sw_341dp = 0x7f070680;

  public static final int sw_342dp = 0x7f070681;

  public static final int sw_343dp = 0x7f070682;

  public static final int sw_344dp = 0x7f070683;

  public static final int sw_345dp = 0x7f070684;

  public static final int sw_346dp = 0x7f070685;

  public static final int sw_347dp = 0x7f070686;

  public static final int sw_348dp = 0x7f070687;

  public static final int sw_349dp = 0x7f070688;

  public static final int sw_34_5dp = 0x7f070689;

  public static final int sw_34_5sp = 0x7f07068a;

  public static final int sw_34dp = 0x7f07068b;

  public static final int sw_34sp = 0x7f07068c;

  public static final int sw_350dp = 0x7f07068d;

  public static final int sw_351dp = 0x7f07068e;

  public static final int sw_352dp = 0x7f07068f;

  public static final int sw_353dp = 0x7f070690;

  public static final int sw_354dp = 0x7f070691;

  public static final int sw_355dp = 0x7f070692;

  public static final int sw_356dp = 0x7f070693;

  public static final int sw_357dp = 0x7f070694;

  public static final int sw_358dp = 0x7f070695;

  public static final int sw_359dp = 0x7f070696;

  public static final int sw_35_5dp = 0x7f070697;

  public static final int sw_35_5sp = 0x7f070698;

  public static final int sw_35dp = 0x7f070699;

  public static final int sw_35sp = 0x7f07069a;

  public static final int sw_360dp = 0x7f07069b;

  public static final int sw_361dp = 0x7f07069c;

  public static final int sw_362dp = 0x7f07069d;

  public static final int sw_363dp = 0x7f07069e;

  public static final int sw_364dp = 0x7f07069f;

  public static final int sw_365dp = 0x7f0706a0;

  public static final int sw_366dp = 0x7f0706a1;

  public static final int sw_367dp = 0x7f0706a2;

  public static final int sw_368dp = 0x7f0706a3;

  public static final int sw_369dp = 0x7f0706a4;

  public static final int sw_36_5dp = 0x7f0706a5;

  public static final int sw_36_5sp = 0x7f0706a6;

  public static final int sw_36dp = 0x7f0706a7;

  public static final int sw_36sp = 0x7f0706a8;

  public static final int sw_370dp = 0x7f0706a9;

  public static final int sw_371dp = 0x7f0706aa;

  public static final int sw_372dp = 0x7f0706ab;

  public static final int sw_373dp = 0x7f0706ac;

  public static final int sw_374dp = 0x7f0706ad;

  public static final int sw_375dp = 0x7f0706ae;

  public static final int sw_376dp = 0x7f0706af;

  public static final int sw_377dp = 0x7f0706b0;

  public static final int sw_378dp = 0x7f0706b1;

  public static final int sw_379dp = 0x7f0706b2;

  public static final int sw_37_5dp = 0x7f0706b3;

  public static final int sw_37_5sp = 0x7f0706b4;

  public static final int sw_37dp = 0x7f0706b5;

  public static final int sw_37sp = 0x7f0706b6;

  public static final int sw_380dp = 0x7f0706b7;

  public static final int sw_381dp = 0x7f0706b8;

  public static final int sw_382dp = 0x7f0706b9;

  public static final int sw_383dp = 0x7f0706ba;

  public static final int sw_384dp = 0x7f0706bb;

  public static final int sw_385dp = 0x7f0706bc;

  public static final int sw_386dp = 0x7f0706bd;

  public static final int sw_387dp = 0x7f0706be;

  public static final int sw_388dp = 0x7f0706bf;

  public static final int sw_389dp = 0x7f0706c0;

  public static final int sw_38_5dp = 0x7f0706c1;

  public static final int sw_38_5sp = 0x7f0706c2;

  public static final int sw_38dp = 0x7f0706c3;

  public static final int sw_38sp = 0x7f0706c4;

  public static final int sw_390dp = 0x7f0706c5;

  public static final int sw_391dp = 0x7f0706c6;

  public static final int sw_392dp = 0x7f0706c7;

  public static final int sw_393dp = 0x7f0706c8;

  public static final int sw_394dp = 0x7f0706c9;

  public static final int sw_395dp = 0x7f0706ca;

  public static final int sw_396dp = 0x7f0706cb;

  public static final int sw_397dp = 0x7f0706cc;

  public static final int sw_398dp = 0x7f0706cd;

  public static final int sw_399dp = 0x7f0706ce;

  public static final int sw_39_5dp = 0x7f0706cf;

  public static final int sw_39_5sp = 0x7f0706d0;

  public static final int sw_39dp = 0x7f0706d1;

  public static final int sw_39sp = 0x7f0706d2;

  /**
   * Entry index 0x06d3, which is 1747, again 144 past sw_2_5dp. That matches 4 names for 2, 100
   * three-digit names and 4 names each for 30 to 39.
   */
  public static final int sw_3_5dp = 0x7f0706d3;

  public static final int sw_3_5sp = 0x7f0706d4;

  public static final int sw_3dp = 0x7f0706d5;

  public static final int sw_3sp = 0x7f0706d6;

  public static final int sw_400dp = 0x7f0706d7;

  public static final int sw_401dp = 0x7f0706d8;

  public static final int sw_402dp = 0x7f0706d9;

  public static final int sw_403dp = 0x7f0706da;

  public static final int sw_404dp = 0x7f0706db;

  public static final int sw_405dp = 0x7f0706dc;

  public static final int sw_406dp = 0x7f0706dd;

  public static final int sw_407dp = 0x7f0706de;

  public static final int sw_408dp = 0x7f0706df;

  public static final int sw_409dp = 0x7f0706e0;

  public static final int sw_40_5dp = 0x7f0706e1;

  public static final int sw_40_5sp = 0x7f0706e2;

  public static final int sw_40dp = 0x7f0706e3;

  public static final int sw_40sp = 0x7f0706e4;

  public static final int sw_410dp = 0x7f0706e5;

  public static final int sw_411dp = 0x7f0706e6;

  public static final int sw_412dp = 0x7f0706e7;

  public static final int sw_413dp = 0x7f0706e8;

  public static final int sw_414dp = 0x7f0706e9;

  public static final int sw_415dp = 0x7f0706ea;

  public static final int sw_416dp = 0x7f0706eb;

  public static final int sw_417dp = 0x7f0706ec;

  public static final int sw_418dp = 0x7f0706ed;

  public static final int sw_419dp = 0x7f0706ee;

  public static final int sw_41_5dp = 0x7f0706ef;

  public static final int sw_41_5sp = 0x7f0706f0;

  public static final int sw_41dp = 0x7f0706f1;

  public static final int sw_41sp = 0x7f0706f2;

  public static final int sw_420dp = 0x7f0706f3;

  public static final int sw_421dp = 0x7f0706f4;

  public static final int sw_422dp = 0x7f0706f5;

  public static final int sw_423dp = 0x7f0706f6;

  public static final int sw_424dp = 0x7f0706f7;

  public static final int sw_425dp = 0x7f0706f8;

  public static final int sw_426dp = 0x7f0706f9;

  public static final int sw_427dp = 0x7f0706fa;

  public static final int sw_428dp = 0x7f0706fb;

  public static final int sw_429dp = 0x7f0706fc;

  public static final int sw_42_5dp = 0x7f0706fd;

  public static final int sw_42_5sp = 0x7f0706fe;

  public static final int sw_42dp = 0x7f0706ff;

  public static final int sw_42sp = 0x7f070700;

  public static final int sw_430dp = 0x7f070701;

  public static final int sw_431dp = 0x7f070702;

  public static final int sw_432dp = 0x7f070703;

  public static final int sw_433dp = 0x7f070704;

  public static final int sw_434dp = 0x7f070705;

  public static final int sw_435dp = 0x7f070706;

  public static final int sw_436dp = 0x7f070707;

  public static final int sw_437dp = 0x7f070708;

  public static final int sw_438dp = 0x7f070709;

  public static final int sw_439dp = 0x7f07070a;

  public static final int sw_43_5dp = 0x7f07070b;

  public static final int sw_43_5sp = 0x7f07070c;

  public static final int sw_43dp = 0x7f07070d;

  public static final int sw_43sp = 0x7f07070e;

  public static final int sw_440dp = 0x7f07070f;

  public static final int sw_441dp = 0x7f070710;

  public static final int sw_442dp = 0x7f070711;

  public static final int sw_443dp = 0x7f070712;

  public static final int sw_444dp = 0x7f070713;

  public static final int sw_445dp = 0x7f070714;

  public static final int sw_446dp = 0x7f070715;

  public static final int sw_447dp = 0x7f070716;

  public static final int sw_448dp = 0x7f070717;

  public static final int sw_449dp = 0x7f070718;

  public static final int sw_44_5dp = 0x7f070719;

  public static final int sw_44_5sp = 0x7f07071a;

  public static final int sw_44dp = 0x7f07071b;

  public static final int sw_44sp = 0x7f07071c;

  public static final int sw_450dp = 0x7f07071d;

  public static final int sw_451dp = 0x7f07071e;

  public static final int sw_452dp = 0x7f07071f;

  public static final int sw_453dp = 0x7f070720;

  public static final int sw_454dp = 0x7f070721;

  public static final int sw_455dp = 0x7f070722;

  public static final int sw_456dp = 0x7f070723;

  public static final int sw_457dp = 0x7f070724;

  public static final int sw_458dp = 0x7f070725;

  public static final int sw_459dp = 0x7f070726;

  public static final int sw_45_5dp = 0x7f070727;

  public static final int sw_45_5sp = 0x7f070728;

  public static final int sw_45dp = 0x7f070729;

  public static final int sw_45sp = 0x7f07072a;

  public static final int sw_460dp = 0x7f07072b;

  public static final int sw_461dp = 0x7f07072c;

  public static final int sw_462dp = 0x7f07072d;

  public static final int sw_463dp = 0x7f07072e;

  public static final int sw_464dp = 0x7f07072f;

  public static final int sw_465dp = 0x7f070730;

  public static final int sw_466dp = 0x7f070731;

  public static final int sw_467dp = 0x7f070732;

  public static final int sw_468dp = 0x7f070733;

  public static final int sw_469dp = 0x7f070734;

  public static final int sw_46_5dp = 0x7f070735;

  public static final int sw_46_5sp = 0x7f070736;

  public static final int sw_46dp = 0x7f070737;

  public static final int sw_46sp = 0x7f070738;

  public static final int sw_470dp = 0x7f070739;

  public static final int sw_471dp = 0x7f07073a;

  public static final int sw_472dp = 0x7f07073b;

  public static final int sw_473dp = 0x7f07073c;

  public static final int sw_474dp = 0x7f07073d;

  public static final int sw_475dp = 0x7f07073e;

  public static final int sw_476dp = 0x7f07073f;

  public static final int sw_477dp = 0x7f070740;

  public static final int sw_478dp = 0x7f070741;

  public static final int sw_479dp = 0x7f070742;

  public static final int sw_47_5dp = 0x7f070743;

  public static final int sw_47_5sp = 0x7f070744;

  public static final int sw_47dp = 0x7f070745;

  public static final int sw_47sp = 0x7f070746;

  public static final int sw_480dp = 0x7f070747;

  public static final int sw_481dp = 0x7f070748;

  public static final int sw_482dp = 0x7f070749;

  public static final int sw_483dp = 0x7f07074a;

  public static final int sw_484dp = 0x7f07074b;

  public static final int sw_485dp = 0x7f07074c;

  public static final int sw_486dp = 0x7f07074d;

  public static final int sw_487dp = 0x7f07074e;

  public static final int sw_488dp = 0x7f07074f;

  public static final int sw_489dp = 0x7f070750;

  public static final int sw_48_5dp = 0x7f070751;

  public static final int sw_48_5sp = 0x7f070752;

  public static final int sw_48dp = 0x7f070753;

  public static final int sw_48sp = 0x7f070754;

  public static final int sw_490dp = 0x7f070755;

  public static final int sw_491dp = 0x7f070756;

  public static final int sw_492dp = 0x7f070757;

  public static final int sw_493dp = 0x7f070758;

  public static final int sw_494dp = 0x7f070759;

  public static final int sw_495dp = 0x7f07075a;

  public static final int sw_496dp = 0x7f07075b;

  public static final int sw_497dp = 0x7f07075c;

  public static final int sw_498dp = 0x7f07075d;

  public static final int sw_499dp = 0x7f07075e;

  public static final int sw_49_5dp = 0x7f07075f;

  public static final int sw_49_5sp = 0x7f070760;

  public static final int sw_49dp = 0x7f070761;

  public static final int sw_49sp = 0x7f070762;

  /**
   * Entry index 0x0763, which is 1891, a third 144-entry step.
   */
  public static final int sw_4_5dp = 0x7f070763;

  public static final int sw_4_5sp = 0x7f070764;

  public static final int sw_4dp = 0x7f070765;

  public static final int sw_4sp = 0x7f070766;

  public static final int sw_500dp = 0x7f070767;

  public static final int sw_501dp = 0x7f070768;

  public static final int sw_502dp = 0x7f070769;

  public static final int sw_503dp = 0x7f07076a;

  public static final int sw_504dp = 0x7f07076b;

  public static final int sw_505dp = 0x7f07076c;

  public static final int sw_506dp = 0x7f07076d;

  public static final int sw_507dp = 0x7f07076e;

  public static final int sw_508dp = 0x7f07076f;

  public static final int sw_509dp = 0x7f070770;

  public static final int sw_50_5dp = 0x7f070771;

  public static final int sw_50_5sp = 0x7f070772;

  public static final int sw_50dp = 0x7f070773;

  public static final int sw_50sp = 0x7f070774;

  public static final int sw_510dp = 0x7f070775;

  public static final int sw_511dp = 0x7f070776;

  public static final int sw_512dp = 0x7f070777;

  public static final int sw_513dp = 0x7f070778;

  public static final int sw_514dp = 0x7f070779;

  public static final int sw_515dp = 0x7f07077a;

  public static final int sw_516dp = 0x7f07077b;

  public static final int sw_517dp = 0x7f07077c;

  public static final int sw_518dp = 0x7f07077d;

  public static final int sw_519dp = 0x7f07077e;

  /**
   * Entry index 0x077f, which is 1919. It follows sw_519dp directly, with no "sw_51_5dp" in
   * between. Groups from here run ten three-digit names, then "_5sp", "dp" and "sp", so sw_52_5sp
   * lands at 0x78c, 13 later.
   */
  public static final int sw_51_5sp = 0x7f07077f;

  public static final int sw_51dp = 0x7f070780;

  public static final int sw_51sp = 0x7f070781;

  public static final int sw_520dp = 0x7f070782;

  public static final int sw_521dp = 0x7f070783;

  public static final int sw_522dp = 0x7f070784;

  public static final int sw_523dp = 0x7f070785;

  public static final int sw_524dp = 0x7f070786;

  public static final int sw_525dp = 0x7f070787;

  public static final int sw_526dp = 0x7f070788;

  public static final int sw_527dp = 0x7f070789;

  public static final int sw_528dp = 0x7f07078a;

  public static final int sw_529dp = 0x7f07078b;

  public static final int sw_52_5sp = 0x7f07078c;

  public static final int sw_52dp = 0x7f07078d;

  public static final int sw_52sp = 0x7f07078e;

  public static final int sw_530dp = 0x7f07078f;

  public static final int sw_531dp = 0x7f070790;

  public static final int sw_532dp = 0x7f070791;

  public static final int sw_533dp = 0x7f070792;

  public static final int sw_534dp = 0x7f070793;

  public static final int sw_535dp = 0x7f070794;

  public static final int sw_536dp = 0x7f070795;

  public static final int sw_537dp = 0x7f070796;

  public static final int sw_538dp = 0x7f070797;

  public static final int sw_539dp = 0x7f070798;

  public static final int sw_53_5sp = 0x7f070799;

  public static final int sw_53dp = 0x7f07079a;

  public static final int sw_53sp = 0x7f07079b;

  public static final int sw_540dp = 0x7f07079c;

  public static final int sw_541dp = 0x7f07079d;

  public static final int sw_542dp = 0x7f07079e;

  public static final int sw_543dp = 0x7f07079f;

  public static final int sw_544dp = 0x7f0707a0;

  public static final int sw_545dp = 0x7f0707a1;

  public static final int sw_546dp = 0x7f0707a2;

  public static final int sw_547dp = 0x7f0707a3;

  public static final int sw_548dp = 0x7f0707a4;

  public static final int sw_549dp = 0x7f0707a5;

  public static final int sw_54_5sp = 0x7f0707a6;

  public static final int sw_54dp = 0x7f0707a7;

  public static final int sw_54sp = 0x7f0707a8;

  public static final int sw_550dp = 0x7f0707a9;

  public static final int sw_551dp = 0x7f0707aa;

  public static final int sw_552dp = 0x7f0707ab;

  public static final int sw_553dp = 0x7f0707ac;

  public static final int sw_554dp = 0x7f0707ad;

  public static final int sw_555dp = 0x7f0707ae;

  public static final int sw_556dp = 0x7f0707af;

  public static final int sw_557dp = 0x7f0707b0;

  public static final int sw_558dp = 0x7f0707b1;

  public static final int sw_559dp = 0x7f0707b2;

  public static final int sw_55_5sp = 0x7f0707b3;

  public static final int sw_55dp = 0x7f0707b4;

  public static final int sw_55sp = 0x7f0707b5;

  public static final int sw_560dp = 0x7f0707b6;

  public static final int sw_561dp = 0x7f0707b7;

  public static final int sw_562dp = 0x7f0707b8;

  public static final int sw_563dp = 0x7f0707b9;

  public static final int sw_564dp = 0x7f0707ba;

  public static final int sw_565dp = 0x7f0707bb;

  public static final int sw_566dp = 0x7f0707bc;

  public static final int sw_567dp = 0x7f0707bd;

  public static final int sw_568dp = 0x7f0707be;

  public static final int sw_569dp = 0x7f0707bf;

  public static final int sw_56_5sp = 0x7f0707c0;

  public static final int sw_56dp = 0x7f0707c1;

  public static final int sw_56sp = 0x7f0707c2;

  public static final int sw_570dp = 0x7f0707c3;

  public static final int sw_571dp = 0x7f0707c4;

  public static final int sw_572dp = 0x7f0707c5;

  public static final int sw_573dp = 0x7f0707c6;

  public static final int sw_574dp = 0x7f0707c7;

  public static final int sw_575dp = 0x7f0707c8;

  public static final int sw_576dp = 0x7f0707c9;

  public static final int sw_577dp = 0x7f0707ca;

  public static final int sw_578dp = 0x7f0707cb;

  public static final int sw_579dp = 0x7f0707cc;

  public static final int sw_57_5sp = 0x7f0707cd;

  public static final int sw_57dp = 0x7f0707ce;

  public static final int sw_57sp = 0x7f0707cf;

  public static final int sw_580dp = 0x7f0707d0;

  public static final int sw_581dp = 0x7f0707d1;

  public static final int sw_582dp = 0x7f0707d2;

  public static final int sw_583dp = 0x7f0707d3;

  public static final int sw_584dp = 0x7f0707d4;

  public static final int sw_585dp = 0x7f0707d5;

  public static final int sw_586dp = 0x7f0707d6;

  public static final int sw_587dp = 0x7f0707d7;

  public static final int sw_588dp = 0x7f0707d8;

  public static final int sw_589dp = 0x7f0707d9;

  public static final int sw_58_5sp = 0x7f0707da;

  public static final int sw_58dp = 0x7f0707db;

  public static final int sw_58sp = 0x7f0707dc;

  public static final int sw_590dp = 0x7f0707dd;

  public static final int sw_591dp = 0x7f0707de;

  public static final int sw_592dp = 0x7f0707df;

  public static final int sw_593dp = 0x7f0707e0;

  public static final int sw_594dp = 0x7f0707e1;

  public static final int sw_595dp = 0x7f0707e2;

  public static final int sw_596dp = 0x7f0707e3;

  public static final int sw_597dp = 0x7f0707e4;

  public static final int sw_598dp = 0x7f0707e5;

  public static final int sw_599dp = 0x7f0707e6;

  public static final int sw_59_5sp = 0x7f0707e7;

  public static final int sw_59dp = 0x7f0707e8;

  public static final int sw_59sp = 0x7f0707e9;

  /**
   * Entry index 0x07ea, which is 2026, only 0x87 = 135 past sw_4_5dp. The step is shorter than 144
   * because names 51 through 59 carry three entries instead of four.
   */
  public static final int sw_5_5dp = 0x7f0707ea;

  public static final int sw_5_5sp = 0x7f0707eb;

  public static final int sw_5dp = 0x7f0707ec;

  public static final int sw_5sp = 0x7f0707ed;

  /**
   * Entry index 0x07ee, which is 2030.
   */
  public static final int sw_600dp = 0x7f0707ee;

  public static final int sw_601dp = 0x7f0707ef;

  public static final int sw_602dp = 0x7f0707f0;

  public static final int sw_603dp = 0x7f0707f1;

  public static final int sw_604dp = 0x7f0707f2;

  public static final int sw_605dp = 0x7f0707f3;

  public static final int sw_606dp = 0x7f0707f4;

  public static final int sw_607dp = 0x7f0707f5;

  public static final int sw_608dp = 0x7f0707f6;

  public static final int sw_609dp = 0x7f0707f7;

  public static final int sw_60_5sp = 0x7f0707f8;

  public static final int sw_60dp = 0x7f0707f9;

  public static final int sw_60sp = 0x7f0707fa;

  public static final int sw_610dp = 0x7f0707fb;

  public static final int sw_611dp = 0x7f0707fc;

  public static final int sw_612dp = 0x7f0707fd;

  public static final int sw_613dp = 0x7f0707fe;

  public static final int sw_614dp = 0x7f0707ff;

  /**
   * Entry index 0x0800, which is 2048. The step from 0x7f0707ff carries into the third hex digit,
   * as at 0x200 and 0x500.
   */
  public static final int sw_615dp = 0x7f070800;

  public static final int sw_616dp = 0x7f070801;

  public static final int sw_617dp = 0x7f070802;

  public static final int sw_618dp = 0x7f070803;

  public static final int sw_619dp = 0x7f070804;

  public static final int sw_61_5sp = 0x7f070805;

  public static final int sw_61dp = 0x7f070806;

  public static final int sw_61sp = 0x7f070807;

  public static final int sw_620dp = 0x7f070808;

  public static final int sw_621dp = 0x7f070809;

  public static final int sw_622dp = 0x7f07080a;

  public static final int sw_623dp = 0x7f07080b;

  public static final int sw_624dp = 0x7f07080c;

  public static final int sw_625dp = 0x7f07080d;

  public static final int sw_626dp = 0x7f07080e;

  public static final int sw_627dp = 0x7f07080f;

  public static final int sw_628dp = 0x7f070810;

  public static final int sw_629dp = 0x7f070811;

  public static final int sw_62_5sp = 0x7f070812;

  public static final int sw_62dp = 0x7f070813;

  public static final int sw_62sp = 0x7f070814;

  public static final int sw_630dp = 0x7f070815;

  public static final int sw_631dp = 0x7f070816;

  public static final int sw_632dp = 0x7f070817;

  public static final int sw_633dp = 0x7f070818;

  public static final int sw_634dp = 0x7f070819;

  public static final int sw_635dp = 0x7f07081a;

  public static final int sw_636dp = 0x7f07081b;

  public static final int sw_637dp = 0x7f07081c;

  public static final int sw_638dp = 0x7f07081d;

  public static final int sw_639dp = 0x7f07081e;

  public static final int sw_63_5sp = 0x7f07081f;

  public static final int sw_63dp = 0x7f070820;

  public static final int sw_63sp = 0x7f070821;

  public static final int sw_640dp = 0x7f070822;

  public static final int sw_641dp = 0x7f070823;

  public static final int sw_642dp = 0x7f070824;

  public static final int sw_643dp = 0x7f070825;

  public static final int sw_644dp = 0x7f070826;

  public static final int sw_645dp = 0x7f070827;

  public static final int sw_646dp = 0x7f070828;

  public static final int sw_647dp = 0x7f070829;

  public static final int sw_648dp = 0x7f07082a;

  public static final int sw_649dp = 0x7f07082b;

  public static final int sw_64_5sp = 0x7f07082c;

  public static final int sw_64dp = 0x7f07082d;

  public static final int sw_64sp = 0x7f07082e;

  public static final int sw_650dp = 0x7f07082f;

  public static final int sw_651dp = 0x7f070830;

  public static final int sw_652dp = 0x7f070831;

  public static final int sw_653dp = 0x7f070832;

  public static final int sw_654dp = 0x7f070833;

  public static final int sw_655dp = 0x7f070834;

  public static final int sw_656dp = 0x7f070835;

  public static final int sw_657dp = 0x7f070836;

  public static final int sw_658dp = 0x7f070837;

  public static final int sw_659dp = 0x7f070838;

  public static final int sw_65_5sp = 0x7f070839;

  public static final int sw_65dp = 0x7f07083a;

  public static final int sw_65sp = 0x7f07083b;

  public static final int sw_660dp = 0x7f07083c;

  public static final int sw_661dp = 0x7f07083d;

  public static final int sw_662dp = 0x7f07083e;

  public static final int sw_663dp = 0x7f07083f;

  public static final int sw_664dp = 0x7f070840;

  public static final int sw_665dp = 0x7f070841;

  public static final int sw_666dp = 0x7f070842;

  public static final int sw_667dp = 0x7f070843;

  public static final int sw_668dp = 0x7f070844;

  public static final int sw_669dp = 0x7f070845;

  public static final int sw_66_5sp = 0x7f070846;

  public static final int sw_66dp = 0x7f070847;

  public static final int sw_66sp = 0x7f070848;

  public static final int sw_670dp = 0x7f070849;

  public static final int sw_671dp = 0x7f07084a;

  public static final int sw_672dp = 0x7f07084b;

  public static final int sw_673dp = 0x7f07084c;

  public static final int sw_674dp = 0x7f07084d;

  public static final int sw_675dp = 0x7f07084e;

  public static final int sw_676dp = 0x7f07084f;

  public static final int sw_677dp = 0x7f070850;

  public static final int sw_678dp = 0x7f070851;

  public static final int sw_679dp = 0x7f070852;

  public static final int sw_67_5sp = 0x7f070853;

  public static final int sw_67dp = 0x7f070854;

  public static final int sw_67sp = 0x7f070855;

  public static final int sw_680dp = 0x7f070856;

  public static final int sw_681dp = 0x7f070857;

  public static final int sw_682dp = 0x7f070858;

  public static final int sw_683dp = 0x7f070859;

  public static final int sw_684dp = 0x7f07085a;

  public static final int sw_685dp = 0x7f07085b;

  public static final int sw_686dp = 0x7f07085c;

  public static final int sw_687dp = 0x7f07085d;

  public static final int sw_688dp = 0x7f07085e;

  public static final int sw_689dp = 0x7f07085f;

  public static final int sw_68_5sp = 0x7f070860;

  public static final int sw_68dp = 0x7f070861;

  public static final int sw_68sp = 0x7f070862;

  public static final int sw_690dp = 0x7f070863;

  public static final int sw_691dp = 0x7f070864;

  public static final int sw_692dp = 0x7f070865;

  public static final int sw_693dp = 0x7f070866;

  public static final int sw_694dp = 0x7f070867;

  public static final int sw_695dp = 0x7f070868;

  public static final int sw_696dp = 0x7f070869;

  public static final int sw_697dp = 0x7f07086a;

  public static final int sw_698dp = 0x7f07086b;

  public static final int sw_699dp = 0x7f07086c;

  public static final int sw_69_5sp = 0x7f07086d;

  public static final int sw_69dp = 0x7f07086e;

  public static final int sw_69sp = 0x7f07086f;

  /**
   * Entry index 0x0870, which is 2160, 0x86 = 134 past sw_5_5dp. That fits 4 names for 5, 100
   * three-digit names and 3 each for 60 to 69.
   */
  public static final int sw_6_5dp = 0x7f070870;

  public static final int sw_6_5sp = 0x7f070871;

  public static final int sw_6dp = 0x7f070872;

  public static final int sw_6sp = 0x7f070873;

  public static final int sw_700dp = 0x7f070874;

  public static final int sw_701dp = 0x7f070875;

  public static final int sw_702dp = 0x7f070876;

  public static final int sw_703dp = 0x7f070877;

  public static final int sw_704dp = 0x7f070878;

  public static final int sw_705dp = 0x7f070879;

  public static final int sw_706dp = 0x7f07087a;

  public static final int sw_707dp = 0x7f07087b;

  public static final int sw_708dp = 0x7f07087c;

  public static final int sw_709dp = 0x7f07087d;

  public static final int sw_70_5sp = 0x7f07087e;

  public static final int sw_70dp = 0x7f07087f;

  public static final int sw_70sp = 0x7f070880;

  public static final int sw_710dp = 0x7f070881;

  public static final int sw_711dp = 0x7f070882;

  public static final int sw_712dp = 0x7f070883;

  public static final int sw_713dp = 0x7f070884;

  public static final int sw_714dp = 0x7f070885;

  public static final int sw_715dp = 0x7f070886;

  public static final int sw_716dp = 0x7f070887;

  public static final int sw_717dp = 0x7f070888;

  public static final int sw_718dp = 0x7f070889;

  public static final int sw_719dp = 0x7f07088a;

  public static final int sw_71_5sp = 0x7f07088b;

  public static final int sw_71dp = 0x7f07088c;

  public static final int sw_71sp = 0x7f07088d;

  public static final int sw_720dp = 0x7f07088e;

  public static final int sw_721dp = 0x7f07088f;

  public static final int sw_722dp = 0x7f070890;

  public static final int sw_723dp = 0x7f070891;

  public static final int sw_724dp = 0x7f070892;

  public static final int sw_725dp = 0x7f070893;

  public static final int sw_726dp = 0x7f070894;

  public static final int sw_727dp = 0x7f070895;

  public static final int sw_728dp = 0x7f070896;

  public static final int sw_729dp = 0x7f070897;

  public static final int sw_72_5sp = 0x7f070898;

  public static final int sw_72dp = 0x7f070899;

  public static final int sw_72sp = 0x7f07089a;

  public static final int sw_730dp = 0x7f07089b;

  public static final int sw_731dp = 0x7f07089c;

  public static final int sw_732dp = 0x7f07089d;

  public static final int sw_733dp = 0x7f07089e;

  public static final int sw_734dp = 0x7f07089f;

  public static final int sw_735dp = 0x7f0708a0;

  public static final int sw_736dp = 0x7f0708a1;

  public static final int sw_737dp = 0x7f0708a2;

  public static final int sw_738dp = 0x7f0708a3;

  public static final int sw_739dp = 0x7f0708a4;

  public static final int sw_73_5sp = 0x7f0708a5;

  public static final int sw_73dp = 0x7f0708a6;

  public static final int sw_73sp = 0x7f0708a7;

  public static final int sw_740dp = 0x7f0708a8;

  public static final int sw_741dp = 0x7f0708a9;

  public static final int sw_742dp = 0x7f0708aa;

  public static final int sw_743dp = 0x7f0708ab;

  public static final int sw_744dp = 0x7f0708ac;

  public static final int sw_745dp = 0x7f0708ad;

  public static final int sw_746dp = 0x7f0708ae;

  public static final int sw_747dp = 0x7f0708af;

  public static final int sw_748dp = 0x7f0708b0;

  public static final int sw_749dp = 0x7f0708b1;

  public static final int sw_74_5sp = 0x7f0708b2;

  public static final int sw_74dp = 0x7f0708b3;

  public static final int sw_74sp = 0x7f0708b4;

  public static final int sw_750dp = 0x7f0708b5;

  public static final int sw_751dp = 0x7f0708b6;

  public static final int sw_752dp = 0x7f0708b7;

  public static final int sw_753dp = 0x7f0708b8;

  public static final int sw_754dp = 0x7f0708b9;

  public static final int sw_755dp = 0x7f0708ba;

  public static final int sw_756dp = 0x7f0708bb;

  public static final int sw_757dp = 0x7f0708bc;

  public static final int sw_758dp = 0x7f0708bd;

  public static final int sw_759dp = 0x7f0708be;

  public static final int sw_75_5sp = 0x7f0708bf;

  public static final int sw_75dp = 0x7f0708c0;

  public static final int sw_75sp = 0x7f0708c1;

  public static final int sw_760dp = 0x7f0708c2;

  public static final int sw_761dp = 0x7f0708c3;

  public static final int sw_762dp = 0x7f0708c4;

  public static final int sw_763dp = 0x7f0708c5;

  public static final int sw_764dp = 0x7f0708c6;

  public static final int sw_765dp = 0x7f0708c7;

  public static final int sw_766dp = 0x7f0708c8;

  public static final int sw_767dp = 0x7f0708c9;

  public static final int sw_768dp = 0x7f0708ca;

  public static final int sw_769dp = 0x7f0708cb;

  public static final int sw_76_5sp = 0x7f0708cc;

  public static final int sw_76dp = 0x7f0708cd;

  public static final int sw_76sp = 0x7f0708ce;

  public static final int sw_770dp = 0x7f0708cf;

  public static final int sw_771dp = 0x7f0708d0;

  public static final int sw_772dp = 0x7f0708d1;

  public static final int sw_773dp = 0x7f0708d2;

  public static final int sw_774dp = 0x7f0708d3;

  public static final int sw_775dp = 0x7f0708d4;

  public static final int sw_776dp = 0x7f0708d5;

  public static final int sw_777dp = 0x7f0708d6;

  public static final int sw_778dp = 0x7f0708d7;

  public static final int sw_779dp = 0x7f0708d8;

  public static final int sw_77_5sp = 0x7f0708d9;

  public static final int sw_77dp = 0x7f0708da;

  public static final int sw_77sp = 0x7f0708db;

  public static final int sw_780dp = 0x7f0708dc;

  public static final int sw_781dp = 0x7f0708dd;

  public static final int sw_782dp = 0x7f0708de;

  public static final int sw_783dp = 0x7f0708df;

  public static final int sw_784dp = 0x7f0708e0;

  public static final int sw_785dp = 0x7f0708e1;

  public static final int sw_786dp = 0x7f0708e2;

  public static final int sw_787dp = 0x7f0708e3;

  public static final int sw_788dp = 0x7f0708e4;

  public static final int sw_789dp = 0x7f0708e5;

  public static final int sw_78_5sp = 0x7f0708e6;

  public static final int sw_78dp = 0x7f0708e7;

  public static final int sw_78sp = 0x7f0708e8;

  public static final int sw_790dp = 0x7f0708e9;

  public static final int sw_791dp = 0x7f0708ea;

  public static final int sw_792dp = 0x7f0708eb;

  public static final int sw_793dp = 0x7f0708ec;

  public static final int sw_794dp = 0x7f0708ed;

  public static final int sw_795dp = 0x7f0708ee;

  public static final int sw_796dp = 0x7f0708ef;

  public static final int sw_797dp = 0x7f0708f0;

  public static final int sw_798dp = 0x7f0708f1;

  public static final int sw_799dp = 0x7f0708f2;

  public static final int sw_79_5sp = 0x7f0708f3;

  public static final int sw_79dp = 0x7f0708f4;

  public static final int sw_79sp = 0x7f0708f5;

  /**
   * Entry index 0x08f6, which is 2294, another 134-entry step.
   */
  public static final int sw_7_5dp = 0x7f0708f6;

  public static final int sw_7_5sp = 0x7f0708f7;

  public static final int sw_7dp = 0x7f0708f8;

  public static final int sw_7sp = 0x7f0708f9;

  public static final int sw_800dp = 0x7f0708fa;

  public static final int sw_801dp = 0x7f0708fb;

  public static final int sw_802dp = 0x7f0708fc;

  public static final int sw_803dp = 0x7f0708fd;

  public static final int sw_804dp = 0x7f0708fe;

  public static final int sw_805dp = 0x7f0708ff;

  public static final int sw_806dp = 0x7f070900;

  public static final int sw_807dp = 0x7f070901;

  public static final int sw_808dp = 0x7f070902;

  public static final int sw_809dp = 0x7f070903;

  public static final int sw_80_5sp = 0x7f070904;

  public static final int sw_80dp = 0x7f070905;

  public static final int sw_80sp = 0x7f070906;

  public static final int sw_810dp = 0x7f070907;

  public static final int sw_811dp = 0x7f070908;

  public static final int sw_812dp = 0x7f070909;

  public static final int sw_813dp = 0x7f07090a;

  public static final int sw_814dp = 0x7f07090b;

  public static final int sw_815dp = 0x7f07090c;

  public static final int sw_816dp = 0x7f07090d;

  public static final int sw_817dp = 0x7f07090e;

  public static final int sw_818dp = 0x7f07090f;

  public static final int sw_819dp = 0x7f070910;

  public static final int sw_81_5sp = 0x7f070911;

  public static final int sw_81dp = 0x7f070912;

  public static final int sw_81sp = 0x7f070913;

  public static final int sw_820dp = 0x7f070914;

  public static final int sw_821dp = 0x7f070915;

  public static final int sw_822dp = 0x7f070916;

  public static final int sw_823dp = 0x7f070917;

  public static final int sw_824dp = 0x7f070918;

  public static final int sw_825dp = 0x7f070919;

  public static final int sw_826dp = 0x7f07091a;

  public static final int sw_827dp = 0x7f07091b;

  public static final int sw_828dp = 0x7f07091c;

  public static final int sw_829dp = 0x7f07091d;

  public static final int sw_82_5sp = 0x7f07091e;

  public static final int sw_82dp = 0x7f07091f;

  public static final int sw_82sp = 0x7f070920;

  public static final int sw_830dp = 0x7f070921;

  public static final int sw_831dp = 0x7f070922;

  public static final int sw_832dp = 0x7f070923;

  public static final int sw_833dp = 0x7f070924;

  public static final int sw_834dp = 0x7f070925;

  public static final int sw_835dp = 0x7f070926;

  public static final int sw_836dp = 0x7f070927;

  public static final int sw_837dp = 0x7f070928;

  public static final int sw_838dp = 0x7f070929;

  public static final int sw_839dp = 0x7f07092a;

  public static final int sw_83_5sp = 0x7f07092b;

  public static final int sw_83dp = 0x7f07092c;

  public static final int sw_83sp = 0x7f07092d;

  public static final int sw_840dp = 0x7f07092e;

  public static final int sw_841dp = 0x7f07092f;

  public static final int sw_842dp = 0x7f070930;

  public static final int sw_843dp = 0x7f070931;

  public static final int sw_844dp = 0x7f070932;

  public static final int sw_845dp = 0x7f070933;

  public static final int sw_846dp = 0x7f070934;

  public static final int sw_847dp = 0x7f070935;

  public static final int sw_848dp = 0x7f070936;

  public static final int sw_849dp = 0x7f070937;

  public static final int sw_84_5sp = 0x7f070938;

  public static final int sw_84dp = 0x7f070939;

  public static final int sw_84sp = 0x7f07093a;

  public static final int sw_850dp = 0x7f07093b;

  public static final int sw_851dp = 0x7f07093c;

  public static final int sw_852dp = 0x7f07093d;

  public static final int sw_853dp = 0x7f07093e;

  public static final int sw_854dp = 0x7f07093f;

  public static final int sw_855dp = 0x7f070940;

  public static final int sw_856dp = 0x7f070941;

  public static final int sw_857dp = 0x7f070942;

  public static final int sw_858dp = 0x7f070943;

  public static final int sw_859dp = 0x7f070944;

  public static final int sw_85_5sp = 0x7f070945;

  public static final int sw_85dp = 0x7f070946;

  public static final int sw_85sp = 0x7f070947;

  public static final int sw_860dp = 0x7f070948;

  public static final int sw_861dp = 0x7f070949;

  public static final int sw_862dp = 0x7f07094a;

  public static final int sw_863dp = 0x7f07094b;

  public static final int sw_864dp = 0x7f07094c;

  public static final int sw_865dp = 0x7f07094d;

  public static final int sw_866dp = 0x7f07094e;

  public static final int sw_867dp = 0x7f07094f;

  public static final int sw_868dp = 0x7f070950;

  public static final int sw_869dp = 0x7f070951;

  public static final int sw_86_5sp = 0x7f070952;

  public static final int sw_86dp = 0x7f070953;

  public static final int sw_86sp = 0x7f070954;

  public static final int sw_870dp = 0x7f070955;

  public static final int sw_871dp = 0x7f070956;

  public static final int sw_872dp = 0x7f070957;

  public static final int sw_873dp = 0x7f070958;

  public static final int sw_874dp = 0x7f070959;

  public static final int sw_875dp = 0x7f07095a;

  public static final int sw_876dp = 0x7f07095b;

  public static final int sw_877dp = 0x7f07095c;

  public static final int sw_878dp = 0x7f07095d;

  public static final int sw_879dp = 0x7f07095e;

  public static final int sw_87_5sp = 0x7f07095f;

  public static final int sw_87dp = 0x7f070960;

  public static final int sw_87sp = 0x7f070961;

  public static final int sw_880dp = 0x7f070962;

  public static final int sw_881dp = 0x7f070963;

  public static final int sw_882dp = 0x7f070964;

  public static final int sw_883dp = 0x7f070965;

  public static final int sw_884dp = 0x7f070966;

  public static final int sw_885dp = 0x7f070967;

  public static final int sw_886dp = 0x7f070968;

  public static final int sw_887dp = 0x7f070969;

  public static final int sw_888dp = 0x7f07096a;

  public static final int sw_889dp = 0x7f07096b;

  public static final int sw_88_5sp = 0x7f07096c;

  public static final int sw_88dp = 0x7f07096d;

  public static final int sw_88sp = 0x7f07096e;

  public static final int sw_890dp = 0x7f07096f;

  public static final int sw_891dp = 0x7f070970;

  public static final int sw_892dp = 0x7f070971;

  public static final int sw_893dp = 0x7f070972;

  public static final int sw_894dp = 0x7f070973;

  public static final int sw_895dp = 0x7f070974;

  public static final int sw_896dp = 0x7f070975;

  public static final int sw_897dp = 0x7f070976;

  public static final int sw_898dp = 0x7f070977;

  public static final int sw_899dp = 0x7f070978;

  public static final int sw_89_5sp = 0x7f070979;

  public static final int sw_89dp = 0x7f07097a;

  public static final int sw_89sp = 0x7f07097b;

  /**
   * Entry index 0x097c, which is 2428, again 134 past the "_5dp" name before it.
   */
  public static final int sw_8_5dp = 0x7f07097c;

  public static final int sw_8_5sp = 0x7f07097d;

  public static final int sw_8dp = 0x7f07097e;

  public static final int sw_8sp = 0x7f07097f;

  public static final int sw_900dp = 0x7f070980;

  public static final int sw_901dp = 0x7f070981;

  public static final int sw_902dp = 0x7f070982;

  public static final int sw_903dp = 0x7f070983;

  public static final int sw_904dp = 0x7f070984;

  public static final int sw_905dp = 0x7f070985;

  public static final int sw_906dp = 0x7f070986;

  public static final int sw_907dp = 0x7f070987;

  public static final int sw_908dp = 0x7f070988;

  public static final int sw_909dp = 0x7f070989;

  public static final int sw_90_5sp = 0x7f07098a;

  public static final int sw_90dp = 0x7f07098b;

  public static final int sw_90sp = 0x7f07098c;

  public static final int sw_910dp = 0x7f07098d;

  public static final int sw_911dp = 0x7f07098e;

  public static final int sw_912dp = 0x7f07098f;

  public static final int sw_913dp = 0x7f070990;

  public static final int sw_914dp = 0x7f070991;

  public static final int sw_915dp = 0x7f070992;

  public static final int sw_916dp = 0x7f070993;

  public static final int sw_917dp = 0x7f070994;

  public static final int sw_918dp = 0x7f070995;

  public static final int sw_919dp = 0x7f070996;

  public static final int sw_91_5sp = 0x7f070997;

  public static final int sw_91dp = 0x7f070998;

  public static final int sw_91sp = 0x7f070999;

  public static final int sw_920dp = 0x7f07099a;

  public static final int sw_921dp = 0x7f07099b;

  public static final int sw_922dp = 0x7f07099c;

  public static final int sw_923dp = 0x7f07099d;

  public static final int sw_924dp = 0x7f07099e;

  public static final int sw_925dp = 0x7f07099f;

  public static final int sw_926dp = 0x7f0709a0;

  public static final int sw_927dp = 0x7f0709a1;

  public static final int sw_928dp = 0x7f0709a2;

  public static final int sw_929dp = 0x7f0709a3;

  public static final int sw_92_5sp = 0x7f0709a4;

  public static final int sw_92dp = 0x7f0709a5;

  public static final int sw_92sp = 0x7f0709a6;

  public static final int sw_930dp = 0x7f0709a7;

  public static final int sw_931dp = 0x7f0709a8;

  public static final int sw_932dp = 0x7f0709a9;

  public static final int sw_933dp = 0x7f0709aa;

  public static final int sw_934dp = 0x7f0709ab;

  public static final int sw_935dp = 0x7f0709ac;

  public static final int sw_936dp = 0x7f0709ad;

  public static final int sw_937dp = 0x7f0709ae;

  public static final int sw_938dp = 0x7f0709af;

  public static final int sw_939dp = 0x7f0709b0;

  public static final int sw_93_5sp = 0x7f0709b1;

  public static final int sw_93dp = 0x7f0709b2;

  public static final int sw_93sp = 0x7f0709b3;

  public static final int sw_940dp = 0x7f0709b4;

  public static final int sw_941dp = 0x7f0709b5;

  public static final int sw_942dp = 0x7f0709b6;

  public static final int sw_943dp = 0x7f0709b7;

  public static final int sw_944dp = 0x7f0709b8;

  public static final int sw_945dp = 0x7f0709b9;

  public static final int sw_946dp = 0x7f0709ba;

  public static final int sw_947dp = 0x7f0709bb;

  public static final int sw_948dp = 0x7f0709bc;

  public static final int sw_949dp = 0x7f0709bd;

  public static final int sw_94_5sp = 0x7f0709be;

  public static final int sw_94dp = 0x7f0709bf;

  public static final int sw_94sp = 0x7f0709c0;

  public static final int sw_950dp = 0x7f0709c1;

  public static final int sw_951dp = 0x7f0709c2;

  public static final int sw_952dp = 0x7f0709c3;

  public static final int sw_953dp = 0x7f0709c4;

  public static final int sw_954dp = 0x7f0709c5;

  public static final int sw_955dp = 0x7f0709c6;

  public static final int sw_956dp = 0x7f0709c7;

  public static final int sw_957dp = 0x7f0709c8;

  public static final int sw_958dp = 0x7f0709c9;

  public static final int sw_959dp = 0x7f0709ca;

  public static final int sw_95_5sp = 0x7f0709cb;

  public static final int sw_95dp = 0x7f0709cc;

  public static final int sw_95sp = 0x7f0709cd;

  public static final int sw_960dp = 0x7f0709ce;

  public static final int sw_961dp = 0x7f0709cf;

  public static final int sw_962dp = 0x7f0709d0;

  public static final int sw_963dp = 0x7f0709d1;

  public static final int sw_964dp = 0x7f0709d2;

  public static final int sw_965dp = 0x7f0709d3;

  public static final int sw_966dp = 0x7f0709d4;

  public static final int sw_967dp = 0x7f0709d5;

  public static final int sw_968dp = 0x7f0709d6;

  public static final int sw_969dp = 0x7f0709d7;

  public static final int sw_96_5sp = 0x7f0709d8;

  public static final int sw_96dp = 0x7f0709d9;

  public static final int sw_96sp = 0x7f0709da;

  public static final int sw_970dp = 0x7f0709db;

  public static final int sw_971dp = 0x7f0709dc;

  public static final int sw_972dp = 0x7f0709dd;

  public static final int sw_973dp = 0x7f0709de;

  public static final int sw_974dp = 0x7f0709df;

  public static final int sw_975dp = 0x7f0709e0;

  public static final int sw_976dp = 0x7f0709e1;

  public static final int sw_977dp = 0x7f0709e2;

  public static final int sw_978dp = 0x7f0709e3;

  public static final int sw_979dp = 0x7f0709e4;

  public static final int sw_97_5sp = 0x7f0709e5;

  public static final int sw_97dp = 0x7f0709e6;

  public static final int sw_97sp = 0x7f0709e7;

  public static final int sw_980dp = 0x7f0709e8;

  public static final int sw_981dp = 0x7f0709e9;

  public static final int sw_982dp = 0x7f0709ea;

  public static final int sw_983dp = 0x7f0709eb;

  public static final int sw_984dp = 0x7f0709ec;

  public static final int sw_985dp = 0x7f0709ed;

  public static final int sw_986dp = 0x7f0709ee;

  public static final int sw_987dp = 0x7f0709ef;

  public static final int sw_988dp = 0x7f0709f0;

  public static final int sw_989dp = 0x7f0709f1;

  public static final int sw_98_5sp = 0x7f0709f2;

  public static final int sw_98dp = 0x7f0709f3;

  public static final int sw_98sp = 0x7f0709f4;

  public static final int sw_990dp = 0x7f0709f5;

  public static final int sw_991dp = 0x7f0709f6;

  public static final int sw_992dp = 0x7f0709f7;

  public static final int sw_993dp = 0x7f0709f8;

  public static final int sw_994dp = 0x7f0709f9;

  public static final int sw_995dp = 0x7f0709fa;

  public static final int sw_996dp = 0x7f0709fb;

  public static final int sw_997dp = 0x7f0709fc;

  public static final int sw_998dp = 0x7f0709fd;

  public static final int sw_999dp = 0x7f0709fe;

  public static final int sw_99_5sp = 0x7f0709ff;

  public static final int sw_99dp = 0x7f070a00;

  public static final int sw_99sp = 0x7f070a01;

  /**
   * Entry index 0x0a02, which is 2562, 134 past sw_8_5dp.
   */
  public static final int sw_9_5dp = 0x7f070a02;

  public static final int sw_9_5sp = 0x7f070a03;

  public static final int sw_9dp = 0x7f070a04;

  /**
   * Entry index 0x0a05, which is 2565. This ends the "sw_" group, which spans 1195 to 2565: 1371
   * fields.
   */
  public static final int sw_9sp = 0x7f070a05;

  /**
   * Entry index 0x0a06, which is 2566. "textsize" follows "sw" because 't' sorts after 's'. The
   * four "textsize" names take 2566 through 2569.
   */
  public static final int textsize_button = 0x7f070a06;

  public static final int textsize_content = 0x7f070a07;

  public static final int textsize_mark = 0x7f070a08;

  public static final int textsize_title = 0x7f070a09;

  /**
   * Entry index 0x0a0a, which is 2570. The "tooltip" names run to 2577.
   * "precise_anchor_extra_offset" comes before "precise_anchor_threshold" because 'e' sorts below
   * 't'.
   */
  public static final int tooltip_corner_radius = 0x7f070a0a;

  public static final int tooltip_horizontal_padding = 0x7f070a0b;

  public static final int tooltip_margin = 0x7f070a0c;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f070a0d;

  public static final int tooltip_precise_anchor_threshold = 0x7f070a0e;

  public static final int tooltip_vertical_padding = 0x7f070a0f;

  public static final int tooltip_y_offset_non_touch = 0x7f070a10;

  public static final int tooltip_y_offset_touch = 0x7f070a11;

  /**
   * Entry index 0x0a12, which is 2578. The "ucrop" names, spelled as they stand, take 2578 through
   * 2599.
   */
  public static final int ucrop_default_crop_frame_stoke_width = 0x7f070a12;

  public static final int ucrop_default_crop_grid_stoke_width = 0x7f070a13;

  public static final int ucrop_default_crop_logo_size = 0x7f070a14;

  public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 0x7f070a15;

  public static final int ucrop_default_crop_rect_corner_touch_threshold = 0x7f070a16;

  public static final int ucrop_default_crop_rect_min_size = 0x7f070a17;

  public static final int ucrop_height_crop_aspect_ratio_text = 0x7f070a18;

  public static final int ucrop_height_divider_shadow = 0x7f070a19;

  public static final int ucrop_height_horizontal_wheel_progress_line = 0x7f070a1a;

  public static final int ucrop_height_wrapper_controls = 0x7f070a1b;

  public static final int ucrop_height_wrapper_states = 0x7f070a1c;

  public static final int ucrop_margin_horizontal_wheel_progress_line = 0x7f070a1d;

  public static final int ucrop_margin_top_controls_text = 0x7f070a1e;

  public static final int ucrop_margin_top_widget_text = 0x7f070a1f;

  public static final int ucrop_padding_crop_frame = 0x7f070a20;

  public static final int ucrop_progress_size = 0x7f070a21;

  public static final int ucrop_size_dot_scale_text_view = 0x7f070a22;

  public static final int ucrop_size_wrapper_rotate_button = 0x7f070a23;

  public static final int ucrop_text_size_controls_text = 0x7f070a24;

  public static final int ucrop_text_size_widget_text = 0x7f070a25;

  public static final int ucrop_width_horizontal_wheel_progress_line = 0x7f070a26;

  public static final int ucrop_width_middle_wheel_progress_line = 0x7f070a27;

  /**
   * Entry index 0x0a28, which is 2600. "update" follows "ucrop" because 'p' sorts after 'c'.
   */
  public static final int update_vip_no_ad_height = 0x7f070a28;

  public static final int video_ctrl_btn_height_land = 0x7f070a29;

  public static final int video_ctrl_btn_height_portrait = 0x7f070a2a;

  public static final int video_ctrl_btn_width_land = 0x7f070a2b;

  public static final int video_ctrl_btn_width_portrait = 0x7f070a2c;

  /**
   * Entry index 0x0a2d, which is 2605, the highest index here. Counting from 0, that makes 2606
   * fields in the class.
   */
  public static final int video_ctrl_sub_menu_width = 0x7f070a2d;

  /**
   * The private constructor means the constants are reached only through the class name. Nothing
   * outside the class can create an instance.
   */
  private R$dimen() {}
}
