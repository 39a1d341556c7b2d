/*
 * Holds two kinds of compile-time constants for reading styled attributes: int arrays that each
 * list a group of attribute ids, and int positions that each pick one entry out of such an array.
 * A position has no meaning by itself. It only identifies an id when it is paired with the one
 * array it was counted against, so changing an array's contents and changing the positions that
 * count into it must happen together. Every value is a literal, and no field is computed from
 * another. Each non-empty array keeps its ids in strictly ascending order with no repeats, and the
 * position values run from 0 up to 66.
 */
package app.resources;

// Attribute id sets and the indices of single attributes within them, used when reading styled attributes.
public final class ResourceIds {
  /**
   * Each ATTR_INDEX value is a zero-based position inside one of the ATTR_SET arrays below, not an
   * attribute id, so the same number recurs freely: this 0 and the 0 in ATTR_INDEX_006 may select
   * unrelated ids in different arrays. A position is valid only while it stays below the length of
   * the array it is used with.
   */
  public static final int ATTR_INDEX_001 = 0;
  /**
   * Because these are static final int fields set from literals, Java treats them as compile-time
   * constants and copies their values into every class that reads them. After a value here
   * changes, code that uses it must be recompiled, or it keeps using the old number.
   */
  public static final int ATTR_INDEX_002 = 1;
  public static final int ATTR_INDEX_003 = 4;
  /**
   * A position of 40 needs an array with at least 41 entries. ATTR_SET_001 has 29, so it is too
   * short, and reading element 40 of that int[] directly would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int ATTR_INDEX_004 = 40;
  public static final int ATTR_INDEX_005 = 3;
  public static final int ATTR_INDEX_006 = 0;
  public static final int ATTR_INDEX_007 = 1;
  public static final int ATTR_INDEX_008 = 5;
  public static final int ATTR_INDEX_009 = 41;
  public static final int ATTR_INDEX_010 = 1;
  public static final int ATTR_INDEX_011 = 0;
  public static final int ATTR_INDEX_012 = 2;
  public static final int ATTR_INDEX_013 = 0;
  public static final int ATTR_INDEX_014 = 6;
  public static final int ATTR_INDEX_015 = 42;
  public static final int ATTR_INDEX_016 = 2;
  public static final int ATTR_INDEX_017 = 1;
  public static final int ATTR_INDEX_018 = 0;
  public static final int ATTR_INDEX_019 = 1;
  public static final int ATTR_INDEX_020 = 7;
  public static final int ATTR_INDEX_021 = 43;
  public static final int ATTR_INDEX_022 = 0;
  public static final int ATTR_INDEX_023 = 2;
  public static final int ATTR_INDEX_024 = 1;
  public static final int ATTR_INDEX_025 = 1;
  public static final int ATTR_INDEX_026 = 2;
  public static final int ATTR_INDEX_027 = 8;
  public static final int ATTR_INDEX_028 = 44;
  public static final int ATTR_INDEX_029 = 0;
  public static final int ATTR_INDEX_030 = 1;
  public static final int ATTR_INDEX_031 = 0;
  public static final int ATTR_INDEX_032 = 2;
  public static final int ATTR_INDEX_033 = 2;
  public static final int ATTR_INDEX_034 = 3;
  public static final int ATTR_INDEX_035 = 9;
  public static final int ATTR_INDEX_036 = 45;
  public static final int ATTR_INDEX_037 = 1;
  public static final int ATTR_INDEX_038 = 3;
  public static final int ATTR_INDEX_039 = 1;
  public static final int ATTR_INDEX_040 = 3;
  public static final int ATTR_INDEX_041 = 4;
  public static final int ATTR_INDEX_042 = 10;
  public static final int ATTR_INDEX_043 = 46;
  public static final int ATTR_INDEX_044 = 2;
  public static final int ATTR_INDEX_045 = 4;
  public static final int ATTR_INDEX_046 = 2;
  public static final int ATTR_INDEX_047 = 4;
  public static final int ATTR_INDEX_048 = 0;
  public static final int ATTR_INDEX_049 = 5;
  /**
   * If an id is inserted into an array, every entry from the insert point onward moves up by one.
   * Each constant that counted into that array at or past that point must then be raised by one. A
   * constant left unchanged still lands on a valid entry, but now reads the neighbouring id
   * without any error.
   */
  public static final int ATTR_INDEX_050 = 12;
  public static final int ATTR_INDEX_051 = 47;
  public static final int ATTR_INDEX_052 = 3;
  public static final int ATTR_INDEX_053 = 5;
  public static final int ATTR_INDEX_054 = 3;
  public static final int ATTR_INDEX_055 = 6;
  public static final int ATTR_INDEX_056 = 1;
  public static final int ATTR_INDEX_057 = 6;
  public static final int ATTR_INDEX_058 = 14;
  public static final int ATTR_INDEX_059 = 48;
  public static final int ATTR_INDEX_060 = 4;
  public static final int ATTR_INDEX_061 = 6;
  public static final int ATTR_INDEX_062 = 4;
  public static final int ATTR_INDEX_063 = 7;
  public static final int ATTR_INDEX_064 = 2;
  public static final int ATTR_INDEX_065 = 7;
  public static final int ATTR_INDEX_066 = 49;
  public static final int ATTR_INDEX_067 = 5;
  public static final int ATTR_INDEX_068 = 7;
  public static final int ATTR_INDEX_069 = 5;
  public static final int ATTR_INDEX_070 = 8;
  public static final int ATTR_INDEX_071 = 8;
  public static final int ATTR_INDEX_072 = 0;
  public static final int ATTR_INDEX_073 = 50;
  public static final int ATTR_INDEX_074 = 6;
  public static final int ATTR_INDEX_075 = 8;
  public static final int ATTR_INDEX_076 = 6;
  public static final int ATTR_INDEX_077 = 9;
  public static final int ATTR_INDEX_078 = 9;
  public static final int ATTR_INDEX_079 = 51;
  public static final int ATTR_INDEX_080 = 7;
  public static final int ATTR_INDEX_081 = 9;
  public static final int ATTR_INDEX_082 = 7;
  public static final int ATTR_INDEX_083 = 0;
  public static final int ATTR_INDEX_084 = 52;
  public static final int ATTR_INDEX_085 = 8;
  public static final int ATTR_INDEX_086 = 10;
  public static final int ATTR_INDEX_087 = 8;
  public static final int ATTR_INDEX_088 = 0;
  public static final int ATTR_INDEX_089 = 1;
  public static final int ATTR_INDEX_090 = 53;
  public static final int ATTR_INDEX_091 = 9;
  public static final int ATTR_INDEX_092 = 11;
  public static final int ATTR_INDEX_093 = 9;
  public static final int ATTR_INDEX_094 = 1;
  public static final int ATTR_INDEX_095 = 2;
  public static final int ATTR_INDEX_096 = 54;
  public static final int ATTR_INDEX_097 = 10;
  public static final int ATTR_INDEX_098 = 12;
  public static final int ATTR_INDEX_099 = 10;
  public static final int ATTR_INDEX_100 = 2;
  public static final int ATTR_INDEX_101 = 3;
  public static final int ATTR_INDEX_102 = 55;
  public static final int ATTR_INDEX_103 = 11;
  public static final int ATTR_INDEX_104 = 13;
  public static final int ATTR_INDEX_105 = 11;
  public static final int ATTR_INDEX_106 = 3;
  public static final int ATTR_INDEX_107 = 4;
  public static final int ATTR_INDEX_108 = 56;
  public static final int ATTR_INDEX_109 = 14;
  public static final int ATTR_INDEX_110 = 12;
  public static final int ATTR_INDEX_111 = 4;
  public static final int ATTR_INDEX_112 = 5;
  /**
   * Positions from 59 upward fit only arrays of 60 or more entries. Among the arrays below, that
   * means long ones such as ATTR_SET_019, ATTR_SET_038, ATTR_SET_039, ATTR_SET_041, ATTR_SET_066
   * or ATTR_SET_130.
   */
  public static final int ATTR_INDEX_113 = 59;
  public static final int ATTR_INDEX_114 = 1;
  public static final int ATTR_INDEX_115 = 15;
  public static final int ATTR_INDEX_116 = 13;
  public static final int ATTR_INDEX_117 = 5;
  public static final int ATTR_INDEX_118 = 6;
  public static final int ATTR_INDEX_119 = 60;
  public static final int ATTR_INDEX_120 = 2;
  public static final int ATTR_INDEX_121 = 16;
  public static final int ATTR_INDEX_122 = 14;
  public static final int ATTR_INDEX_123 = 6;
  public static final int ATTR_INDEX_124 = 7;
  public static final int ATTR_INDEX_125 = 61;
  public static final int ATTR_INDEX_126 = 3;
  public static final int ATTR_INDEX_127 = 17;
  public static final int ATTR_INDEX_128 = 15;
  public static final int ATTR_INDEX_129 = 7;
  public static final int ATTR_INDEX_130 = 8;
  public static final int ATTR_INDEX_131 = 62;
  public static final int ATTR_INDEX_132 = 4;
  public static final int ATTR_INDEX_133 = 18;
  public static final int ATTR_INDEX_134 = 16;
  public static final int ATTR_INDEX_135 = 8;
  public static final int ATTR_INDEX_136 = 0;
  public static final int ATTR_INDEX_137 = 9;
  public static final int ATTR_INDEX_138 = 63;
  public static final int ATTR_INDEX_139 = 5;
  public static final int ATTR_INDEX_140 = 19;
  public static final int ATTR_INDEX_141 = 17;
  public static final int ATTR_INDEX_142 = 9;
  public static final int ATTR_INDEX_143 = 1;
  public static final int ATTR_INDEX_144 = 10;
  public static final int ATTR_INDEX_145 = 64;
  public static final int ATTR_INDEX_146 = 6;
  public static final int ATTR_INDEX_147 = 20;
  public static final int ATTR_INDEX_148 = 18;
  public static final int ATTR_INDEX_149 = 2;
  public static final int ATTR_INDEX_150 = 11;
  public static final int ATTR_INDEX_151 = 65;
  public static final int ATTR_INDEX_152 = 7;
  public static final int ATTR_INDEX_153 = 21;
  public static final int ATTR_INDEX_154 = 19;
  public static final int ATTR_INDEX_155 = 0;
  public static final int ATTR_INDEX_156 = 0;
  public static final int ATTR_INDEX_157 = 3;
  public static final int ATTR_INDEX_158 = 12;
  /**
   * 66 is the largest position in this class. ATTR_SET_130 holds exactly 67 ids, so 66 would
   * address its last one, 2130969733. An array with 66 or fewer entries has no position 66.
   */
  public static final int ATTR_INDEX_159 = 66;
  public static final int ATTR_INDEX_160 = 8;
  public static final int ATTR_INDEX_161 = 22;
  public static final int ATTR_INDEX_162 = 20;
  public static final int ATTR_INDEX_163 = 1;
  public static final int ATTR_INDEX_164 = 1;
  public static final int ATTR_INDEX_165 = 4;
  public static final int ATTR_INDEX_166 = 13;
  public static final int ATTR_INDEX_167 = 23;
  public static final int ATTR_INDEX_168 = 21;
  public static final int ATTR_INDEX_169 = 2;
  public static final int ATTR_INDEX_170 = 2;
  public static final int ATTR_INDEX_171 = 5;
  public static final int ATTR_INDEX_172 = 14;
  public static final int ATTR_INDEX_173 = 0;
  public static final int ATTR_INDEX_174 = 24;
  public static final int ATTR_INDEX_175 = 22;
  public static final int ATTR_INDEX_176 = 3;
  public static final int ATTR_INDEX_177 = 3;
  public static final int ATTR_INDEX_178 = 6;
  public static final int ATTR_INDEX_179 = 15;
  public static final int ATTR_INDEX_180 = 1;
  public static final int ATTR_INDEX_181 = 25;
  public static final int ATTR_INDEX_182 = 23;
  public static final int ATTR_INDEX_183 = 4;
  public static final int ATTR_INDEX_184 = 4;
  public static final int ATTR_INDEX_185 = 7;
  public static final int ATTR_INDEX_186 = 16;
  public static final int ATTR_INDEX_187 = 2;
  /**
   * Position 0 is the only valid position for the one-entry arrays, such as ATTR_SET_002,
   * ATTR_SET_025 or ATTR_SET_129. Any other value is out of range for them.
   */
  public static final int ATTR_INDEX_188 = 0;
  public static final int ATTR_INDEX_189 = 26;
  public static final int ATTR_INDEX_190 = 5;
  public static final int ATTR_INDEX_191 = 5;
  public static final int ATTR_INDEX_192 = 8;
  public static final int ATTR_INDEX_193 = 17;
  public static final int ATTR_INDEX_194 = 1;
  public static final int ATTR_INDEX_195 = 27;
  public static final int ATTR_INDEX_196 = 0;
  public static final int ATTR_INDEX_197 = 6;
  public static final int ATTR_INDEX_198 = 9;
  public static final int ATTR_INDEX_199 = 18;
  public static final int ATTR_INDEX_200 = 2;
  public static final int ATTR_INDEX_201 = 28;
  public static final int ATTR_INDEX_202 = 1;
  public static final int ATTR_INDEX_203 = 0;
  public static final int ATTR_INDEX_204 = 7;
  public static final int ATTR_INDEX_205 = 0;
  public static final int ATTR_INDEX_206 = 10;
  public static final int ATTR_INDEX_207 = 19;
  public static final int ATTR_INDEX_208 = 3;
  public static final int ATTR_INDEX_209 = 29;
  public static final int ATTR_INDEX_210 = 1;
  public static final int ATTR_INDEX_211 = 11;
  public static final int ATTR_INDEX_212 = 11;
  public static final int ATTR_INDEX_213 = 20;
  public static final int ATTR_INDEX_214 = 4;
  public static final int ATTR_INDEX_215 = 30;
  public static final int ATTR_INDEX_216 = 2;
  public static final int ATTR_INDEX_217 = 12;
  public static final int ATTR_INDEX_218 = 12;
  public static final int ATTR_INDEX_219 = 21;
  public static final int ATTR_INDEX_220 = 5;
  public static final int ATTR_INDEX_221 = 31;
  public static final int ATTR_INDEX_222 = 3;
  public static final int ATTR_INDEX_223 = 13;
  public static final int ATTR_INDEX_224 = 22;
  public static final int ATTR_INDEX_225 = 6;
  public static final int ATTR_INDEX_226 = 32;
  public static final int ATTR_INDEX_227 = 4;
  public static final int ATTR_INDEX_228 = 0;
  public static final int ATTR_INDEX_229 = 14;
  public static final int ATTR_INDEX_230 = 23;
  public static final int ATTR_INDEX_231 = 7;
  public static final int ATTR_INDEX_232 = 33;
  public static final int ATTR_INDEX_233 = 5;
  public static final int ATTR_INDEX_234 = 1;
  public static final int ATTR_INDEX_235 = 15;
  public static final int ATTR_INDEX_236 = 24;
  public static final int ATTR_INDEX_237 = 0;
  public static final int ATTR_INDEX_238 = 8;
  public static final int ATTR_INDEX_239 = 34;
  public static final int ATTR_INDEX_240 = 6;
  public static final int ATTR_INDEX_241 = 2;
  public static final int ATTR_INDEX_242 = 0;
  public static final int ATTR_INDEX_243 = 16;
  public static final int ATTR_INDEX_244 = 25;
  public static final int ATTR_INDEX_245 = 1;
  public static final int ATTR_INDEX_246 = 9;
  public static final int ATTR_INDEX_247 = 35;
  public static final int ATTR_INDEX_248 = 7;
  public static final int ATTR_INDEX_249 = 3;
  public static final int ATTR_INDEX_250 = 17;
  public static final int ATTR_INDEX_251 = 26;
  public static final int ATTR_INDEX_252 = 2;
  public static final int ATTR_INDEX_253 = 10;
  public static final int ATTR_INDEX_254 = 36;
  public static final int ATTR_INDEX_255 = 8;
  public static final int ATTR_INDEX_256 = 4;
  public static final int ATTR_INDEX_257 = 18;
  public static final int ATTR_INDEX_258 = 27;
  /**
   * No value, not even this 0, is in range for ATTR_SET_004 or ATTR_SET_014, because both have
   * length 0.
   */
  public static final int ATTR_INDEX_259 = 3;
  public static final int ATTR_INDEX_260 = 11;
  public static final int ATTR_INDEX_261 = 37;
  public static final int ATTR_INDEX_262 = 9;
  public static final int ATTR_INDEX_263 = 6;
  public static final int ATTR_INDEX_264 = 0;
  public static final int ATTR_INDEX_265 = 19;
  public static final int ATTR_INDEX_266 = 28;
  public static final int ATTR_INDEX_267 = 4;
  public static final int ATTR_INDEX_268 = 12;
  public static final int ATTR_INDEX_269 = 39;
  public static final int ATTR_INDEX_270 = 10;
  public static final int ATTR_INDEX_271 = 7;
  public static final int ATTR_INDEX_272 = 1;
  public static final int ATTR_INDEX_273 = 20;
  public static final int ATTR_INDEX_274 = 29;
  public static final int ATTR_INDEX_275 = 5;
  public static final int ATTR_INDEX_276 = 13;
  /**
   * This holds the same value as ATTR_INDEX_004. Equal numbers are not duplicates that can be
   * merged: each may count within a different array, and they would have to diverge as soon as
   * only one of those arrays changes.
   */
  public static final int ATTR_INDEX_277 = 40;
  public static final int ATTR_INDEX_278 = 11;
  public static final int ATTR_INDEX_279 = 8;
  public static final int ATTR_INDEX_280 = 2;
  public static final int ATTR_INDEX_281 = 21;
  public static final int ATTR_INDEX_282 = 30;
  public static final int ATTR_INDEX_283 = 6;
  public static final int ATTR_INDEX_284 = 14;
  public static final int ATTR_INDEX_285 = 41;
  public static final int ATTR_INDEX_286 = 12;
  public static final int ATTR_INDEX_287 = 9;
  public static final int ATTR_INDEX_288 = 3;
  public static final int ATTR_INDEX_289 = 22;
  public static final int ATTR_INDEX_290 = 31;
  public static final int ATTR_INDEX_291 = 7;
  public static final int ATTR_INDEX_292 = 15;
  public static final int ATTR_INDEX_293 = 13;
  public static final int ATTR_INDEX_294 = 10;
  public static final int ATTR_INDEX_295 = 4;
  public static final int ATTR_INDEX_296 = 23;
  public static final int ATTR_INDEX_297 = 32;
  public static final int ATTR_INDEX_298 = 16;
  public static final int ATTR_INDEX_299 = 0;
  public static final int ATTR_INDEX_300 = 14;
  public static final int ATTR_INDEX_301 = 5;
  public static final int ATTR_INDEX_302 = 24;
  public static final int ATTR_INDEX_303 = 33;
  public static final int ATTR_INDEX_304 = 17;
  public static final int ATTR_INDEX_305 = 0;
  public static final int ATTR_INDEX_306 = 1;
  public static final int ATTR_INDEX_307 = 15;
  public static final int ATTR_INDEX_308 = 6;
  public static final int ATTR_INDEX_309 = 25;
  public static final int ATTR_INDEX_310 = 34;
  public static final int ATTR_INDEX_311 = 0;
  public static final int ATTR_INDEX_312 = 18;
  public static final int ATTR_INDEX_313 = 1;
  public static final int ATTR_INDEX_314 = 16;
  public static final int ATTR_INDEX_315 = 7;
  public static final int ATTR_INDEX_316 = 35;
  public static final int ATTR_INDEX_317 = 1;
  public static final int ATTR_INDEX_318 = 19;
  public static final int ATTR_INDEX_319 = 2;
  public static final int ATTR_INDEX_320 = 19;
  public static final int ATTR_INDEX_321 = 0;
  public static final int ATTR_INDEX_322 = 8;
  public static final int ATTR_INDEX_323 = 0;
  public static final int ATTR_INDEX_324 = 36;
  public static final int ATTR_INDEX_325 = 2;
  public static final int ATTR_INDEX_326 = 20;
  public static final int ATTR_INDEX_327 = 0;
  public static final int ATTR_INDEX_328 = 20;
  public static final int ATTR_INDEX_329 = 1;
  public static final int ATTR_INDEX_330 = 9;
  public static final int ATTR_INDEX_331 = 1;
  public static final int ATTR_INDEX_332 = 37;
  public static final int ATTR_INDEX_333 = 0;
  public static final int ATTR_INDEX_334 = 21;
  public static final int ATTR_INDEX_335 = 2;
  /**
   * A position of 38 selects the 39th id of its array, so the array needs at least 39 entries.
   */
  public static final int ATTR_INDEX_336 = 38;
  public static final int ATTR_INDEX_337 = 1;
  public static final int ATTR_INDEX_338 = 0;
  public static final int ATTR_INDEX_339 = 3;
  public static final int ATTR_INDEX_340 = 39;

  /**
   * Holds 29 ids, so positions 0 to 28 are valid. The id 2130969036 sits at position 12 here, 3 in
   * ATTR_SET_011, 1 in ATTR_SET_022 and 0 in ATTR_SET_046. This shows that a shared id does not
   * keep its position from one array to the next.
   */
  public static final int[] ATTR_SET_001 = {
    2130968662, 2130968669, 2130968670, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932,
    2130968933, 2130968972, 2130969002, 2130969003, 2130969036, 2130969164, 2130969171, 2130969179,
    2130969180, 2130969184, 2130969204, 2130969229, 2130969354, 2130969498, 2130969560, 2130969579,
    2130969580, 2130969726, 2130969730, 2130969868, 2130969882
  };

  /**
   * Holds a single id. The same 16842931 is also the first entry, position 0, of ATTR_SET_043,
   * ATTR_SET_068 and ATTR_SET_101.
   */
  public static final int[] ATTR_SET_002 = {
    16842931
  };

  /**
   * The single id 16843071 also appears at position 0 of ATTR_SET_027, position 11 of ATTR_SET_038
   * and position 3 of ATTR_SET_130.
   */
  public static final int[] ATTR_SET_003 = {
    16843071
  };

  /**
   * Empty, with length 0, so every position constant is out of range for it, and a loop over its
   * entries runs zero times.
   */
  public static final int[] ATTR_SET_004 = {
  };

  /**
   * Five of these six ids also occur in ATTR_SET_001; only 2130968864 does not. Their positions
   * differ between the two arrays. For example, 2130969882 is position 5 here but position 28 in
   * ATTR_SET_001.
   */
  public static final int[] ATTR_SET_005 = {
    2130968662, 2130968669, 2130968864, 2130969164, 2130969730, 2130969882
  };

  /**
   * Holds two ids, so only positions 0 and 1 are valid.
   */
  public static final int[] ATTR_SET_006 = {
    2130969066, 2130969210
  };

  /**
   * Like every mixed array here, it lists the numerically smaller id, 16842994, before the larger
   * ones, which follows from keeping the whole array in ascending order.
   */
  public static final int[] ATTR_SET_007 = {
    16842994, 2130968729, 2130968732, 2130969343, 2130969344, 2130969493, 2130969657, 2130969673
  };

  /**
   * Holds the same six ids in the same order as ATTR_SET_121, but it is a separate array object.
   * Editing one declaration does not change the other. The two compare unequal with ==, while
   * java.util.Arrays.equals reports them equal.
   */
  public static final int[] ATTR_SET_008 = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * The id 16843161 is position 1 here, but position 0 in ATTR_SET_010 and ATTR_SET_122.
   */
  public static final int[] ATTR_SET_009 = {
    16842960, 16843161
  };

  /**
   * Holds four ids. Its first entry is the second entry of ATTR_SET_009, so position 0 here
   * matches position 1 there.
   */
  public static final int[] ATTR_SET_010 = {
    16843161, 16843849, 16843850, 16843851
  };

  /**
   * Holds eight ids: three numerically smaller ones at positions 0 to 2, then five larger ones
   * from position 3, which is where 2130969036 sits.
   */
  public static final int[] ATTR_SET_011 = {
    16842964, 16843919, 16844096, 2130969036, 2130969067, 2130969333, 2130969334, 2130969716
  };

  public static final int[] ATTR_SET_012 = {
    2130969707, 2130969708, 2130969712, 2130969713
  };

  public static final int[] ATTR_SET_013 = {
    2130969329, 2130969330, 2130969331
  };

  /**
   * A second array of length 0. It is a distinct object from ATTR_SET_004, even though both are
   * empty.
   */
  public static final int[] ATTR_SET_014 = {
  };

  public static final int[] ATTR_SET_015 = {
    16843033, 2130969697, 2130969866, 2130969867
  };

  public static final int[] ATTR_SET_016 = {
    16843074, 2130969861, 2130969862, 2130969863
  };

  /**
   * The id 16842804 is position 0 here. It is also position 0 of ATTR_SET_018, ATTR_SET_029,
   * ATTR_SET_086, ATTR_SET_131 and ATTR_SET_133.
   */
  public static final int[] ATTR_SET_017 = {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  /**
   * Holds 22 ids, so positions 0 to 21 are valid.
   */
  public static final int[] ATTR_SET_018 = {
    16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130969015, 2130969016,
    2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969040, 2130969102,
    2130969138, 2130969147, 2130969257, 2130969336, 2130969780, 2130969835
  };

  /**
   * Holds 127 ids. That is enough for every position constant in this class, whose largest value
   * is 66.
   */
  public static final int[] ATTR_SET_019 = {
    16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
    2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
    2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
    2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
    2130968610, 2130968611, 2130968616, 2130968624, 2130968625, 2130968626, 2130968627, 2130968649,
    2130968701, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968734, 2130968735,
    2130968810, 2130968821, 2130968877, 2130968878, 2130968879, 2130968881, 2130968882, 2130968883,
    2130968884, 2130968902, 2130968904, 2130968915, 2130968943, 2130968993, 2130968998, 2130968999,
    2130969005, 2130969010, 2130969027, 2130969028, 2130969032, 2130969033, 2130969035, 2130969179,
    2130969198, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969346, 2130969347,
    2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969527, 2130969528,
    2130969529, 2130969559, 2130969561, 2130969587, 2130969589, 2130969590, 2130969591, 2130969624,
    2130969629, 2130969631, 2130969632, 2130969684, 2130969685, 2130969743, 2130969803, 2130969805,
    2130969806, 2130969807, 2130969809, 2130969810, 2130969811, 2130969812, 2130969823, 2130969824,
    2130969885, 2130969886, 2130969888, 2130969889, 2130969931, 2130969946, 2130969947, 2130969948,
    2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955
  };

  public static final int[] ATTR_SET_020 = {
    2130968663, 2130968673, 2130968674, 2130968676, 2130968677, 2130968678, 2130969181, 2130969182,
    2130969407, 2130969506, 2130969929, 2130969930
  };

  public static final int[] ATTR_SET_021 = {
    16843065, 2130969169, 2130969205, 2130969437, 2130969649, 2130969651, 2130969898, 2130969901,
    2130969906
  };

  public static final int[] ATTR_SET_022 = {
    2130968671, 2130969036, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
    2130969092, 2130969172, 2130969431, 2130969497, 2130969520, 2130969522, 2130969523, 2130969601
  };

  /**
   * The id 16843072 is position 0 here, position 1 in ATTR_SET_027 and position 12 in
   * ATTR_SET_038.
   */
  public static final int[] ATTR_SET_023 = {
    16843072, 2130969223
  };

  /**
   * Positions 13 to 19 hold exactly the seven ids of ATTR_SET_060, in the same order, so position
   * p there is position p + 13 here. For example, 2130969520 is position 3 in ATTR_SET_060 and
   * position 16 here.
   */
  public static final int[] ATTR_SET_024 = {
    16843039, 16843040, 16843840, 2130968671, 2130968688, 2130968689, 2130968690, 2130968691,
    2130968692, 2130968694, 2130968695, 2130968696, 2130969154, 2130969359, 2130969360, 2130969361,
    2130969520, 2130969522, 2130969523, 2130969526, 2130969636, 2130969644
  };

  /**
   * Holds a single id, so only position 0 is valid.
   */
  public static final int[] ATTR_SET_025 = {
    2130968631
  };

  public static final int[] ATTR_SET_026 = {
    2130969586, 2130969647
  };

  /**
   * Holds 13 ids. Five of them, from 2130968934 to 2130968940, also occur in ATTR_SET_115, which
   * additionally has 2130968936 and 2130968939 among them. For that reason the positions of the
   * later shared ids differ between the two arrays.
   */
  public static final int[] ATTR_SET_027 = {
    16843071, 16843072, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744,
    2130968934, 2130968935, 2130968937, 2130968938, 2130968940
  };

  public static final int[] ATTR_SET_028 = {
    16843016, 2130968807, 2130968808, 2130968809
  };

  /**
   * Begins with seven numerically smaller ids at positions 0 to 6, followed by larger ones. Among
   * the larger ones, the pair 2130969636 and 2130969644 also appears side by side in many other
   * arrays.
   */
  public static final int[] ATTR_SET_029 = {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968813, 2130968814,
    2130968818, 2130968819, 2130968822, 2130968823, 2130968824, 2130968826, 2130968827, 2130968828,
    2130968829, 2130968830, 2130968831, 2130968832, 2130968837, 2130968838, 2130968839, 2130968841,
    2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130969052,
    2130969170, 2130969185, 2130969190, 2130969606, 2130969636, 2130969644, 2130969653, 2130969825,
    2130969840
  };

  /**
   * Shares 2130969633 and 2130969676 with ATTR_SET_075. They are positions 4 and 6 here, but
   * positions 1 and 2 there.
   */
  public static final int[] ATTR_SET_030 = {
    2130968812, 2130968833, 2130968834, 2130968835, 2130969633, 2130969674, 2130969676
  };

  public static final int[] ATTR_SET_031 = {
    2130969206, 2130969208, 2130969209
  };

  public static final int[] ATTR_SET_032 = {
    2130968853, 2130968856
  };

  public static final int[] ATTR_SET_033 = {
    2130968854, 2130969390, 2130969634
  };

  /**
   * Holds 24 ids, so positions 0 to 23 are valid.
   */
  public static final int[] ATTR_SET_034 = {
    2130968868, 2130968869, 2130968870, 2130968941, 2130969069, 2130969070, 2130969071, 2130969072,
    2130969073, 2130969074, 2130969075, 2130969076, 2130969085, 2130969149, 2130969410, 2130969614,
    2130969616, 2130969717, 2130969868, 2130969870, 2130969871, 2130969878, 2130969881, 2130969884
  };

  public static final int[] ATTR_SET_035 = {
    2130969267, 2130969268
  };

  /**
   * The id 16843173 is position 0 here. It is also position 0 of ATTR_SET_058 and position 2 of
   * ATTR_SET_098.
   */
  public static final int[] ATTR_SET_036 = {
    16843173, 16843551, 16844359, 2130968632, 2130969253
  };

  public static final int[] ATTR_SET_037 = {
    16843015, 2130968726, 2130968736, 2130968737
  };

  /**
   * The id 16843551 is position 13 here but position 15 in ATTR_SET_041. That array carries
   * 16843189 and 16843190 ahead of it, so ids shared by the two arrays past that point are offset
   * by two.
   */
  public static final int[] ATTR_SET_038 = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637,
    2130968682, 2130968683, 2130968684, 2130968805, 2130968923, 2130968924, 2130969014, 2130969118,
    2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
    2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133, 2130969134, 2130969135,
    2130969136, 2130969157, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
    2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
    2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
    2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
    2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
    2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
    2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
    2130969324, 2130969327, 2130969332, 2130969487, 2130969488, 2130969535, 2130969543, 2130969552,
    2130969581, 2130969582, 2130969583, 2130969909, 2130969911, 2130969913, 2130969936
  };

  /**
   * Many of these ids also occur in ATTR_SET_038 and ATTR_SET_041. Their order of entries differs,
   * however, so positions computed for those arrays cannot be reused here.
   */
  public static final int[] ATTR_SET_039 = {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
    16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
    16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684,
    2130968805, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968920, 2130968923,
    2130968924, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124,
    2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133,
    2130969134, 2130969135, 2130969136, 2130969157, 2130969261, 2130969269, 2130969270, 2130969271,
    2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
    2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
    2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
    2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
    2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
    2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
    2130969321, 2130969322, 2130969323, 2130969324, 2130969327, 2130969328, 2130969332
  };

  public static final int[] ATTR_SET_040 = {
    2130968926, 2130969548
  };

  /**
   * Holds 114 ids. Because of the two extra entries near the start, most later ids shared with
   * ATTR_SET_038 sit two positions further on here.
   */
  public static final int[] ATTR_SET_041 = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
    2130968636, 2130968637, 2130968682, 2130968683, 2130968684, 2130968805, 2130968919, 2130968923,
    2130968924, 2130968991, 2130969014, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
    2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
    2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969157, 2130969269, 2130969270,
    2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
    2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
    2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
    2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
    2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312,
    2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
    2130969322, 2130969323, 2130969324, 2130969327, 2130969332, 2130969487, 2130969488, 2130969535,
    2130969543, 2130969552, 2130969583, 2130969911, 2130969913
  };

  public static final int[] ATTR_SET_042 = {
    2130969252, 2130969715
  };

  /**
   * Starts with the same id as ATTR_SET_002, so position 0 selects 16842931 in both arrays.
   * Positions 1 to 6 exist only here.
   */
  public static final int[] ATTR_SET_043 = {
    16842931, 2130969264, 2130969265, 2130969266, 2130969315, 2130969325, 2130969326
  };

  public static final int[] ATTR_SET_044 = {
    2130968647, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968973,
    2130968974, 2130968975, 2130969433
  };

  public static final int[] ATTR_SET_045 = {
    2130968644, 2130968645, 2130968679, 2130968876, 2130969019, 2130969153, 2130969683, 2130969846
  };

  /**
   * Holds the single id 2130969036, which also appears in ATTR_SET_001, ATTR_SET_011, ATTR_SET_022
   * and ATTR_SET_047, among others.
   */
  public static final int[] ATTR_SET_046 = {
    2130969036
  };

  public static final int[] ATTR_SET_047 = {
    2130968867, 2130969036, 2130969077, 2130969170, 2130969653, 2130969667
  };

  /**
   * ATTR_SET_050 holds only this array's first id. Position 0 therefore picks 2130968686 in both
   * arrays, while position 1 exists only here.
   */
  public static final int[] ATTR_SET_048 = {
    2130968686, 2130968687
  };

  public static final int[] ATTR_SET_049 = {
    16842766, 2130968671, 2130968672, 2130968700, 2130969036, 2130969052, 2130969093, 2130969094,
    2130969170, 2130969183, 2130969409, 2130969577, 2130969606, 2130969636, 2130969644, 2130969653,
    2130969923
  };

  /**
   * Holds one entry, the same id as position 0 of ATTR_SET_048.
   */
  public static final int[] ATTR_SET_050 = {
    2130968686
  };

  public static final int[] ATTR_SET_051 = {
    2130969240, 2130969337
  };

  public static final int[] ATTR_SET_052 = {
    2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145
  };

  /**
   * Holds ten ids: five smaller ones at positions 0 to 4, then five larger ones at positions 5 to
   * 9.
   */
  public static final int[] ATTR_SET_053 = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969137, 2130969146, 2130969147, 2130969148,
    2130969918
  };

  public static final int[] ATTR_SET_054 = {
    16843017, 16843264, 2130969150
  };

  /**
   * ATTR_SET_056 is this array without its middle entry. As a result, 16842961 is position 2 here
   * but position 1 there, and the same position number selects different ids in the two arrays.
   */
  public static final int[] ATTR_SET_055 = {
    16842755, 16842960, 16842961
  };

  /**
   * Holds two ids, so only positions 0 and 1 are valid. Position 1 is 16842961, which sits at
   * position 2 in ATTR_SET_055.
   */
  public static final int[] ATTR_SET_056 = {
    16842755, 16842961
  };

  /**
   * Holds 12 ids, so positions 0 to 11 are valid.
   */
  public static final int[] ATTR_SET_057 = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051
  };

  /**
   * Holds two ids, with 16843173 at position 0. ATTR_SET_036 also starts with that id.
   */
  public static final int[] ATTR_SET_058 = {
    16843173, 16844052
  };

  public static final int[] ATTR_SET_059 = {
    2130968634, 2130968697, 2130968719, 2130968942, 2130968963, 2130969199, 2130969200, 2130969201,
    2130969202, 2130969518, 2130969608, 2130969609, 2130969611, 2130969938
  };

  /**
   * Each of these seven ids reappears in ATTR_SET_024, shifted by 13 positions.
   */
  public static final int[] ATTR_SET_060 = {
    2130969359, 2130969360, 2130969361, 2130969520, 2130969522, 2130969523, 2130969526
  };

  /**
   * Holds 19 ids. Entries 1 to 11 here match entries 0 to 10 of ATTR_SET_134, so a position valid
   * there maps to the same id one position higher here.
   */
  public static final int[] ATTR_SET_061 = {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130968965, 2130969152, 2130969487, 2130969489, 2130969909, 2130969911,
    2130969913
  };

  /**
   * Matches ATTR_SET_064 in positions 0 to 15. At position 16 this array holds 2130969940, where
   * ATTR_SET_064 holds 2130969939, so a shared position selects different ids from there onward.
   */
  public static final int[] ATTR_SET_062 = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968965, 2130969152, 2130969487, 2130969489, 2130969911, 2130969913, 2130969940,
    2130969941, 2130969942, 2130969943, 2130969944
  };

  public static final int[] ATTR_SET_063 = {
    2130968965, 2130969014, 2130969152, 2130969250, 2130969489, 2130969535, 2130969537, 2130969538,
    2130969539, 2130969540, 2130969677, 2130969911
  };

  /**
   * Ends with 2130969939 to 2130969943, while ATTR_SET_062 ends with 2130969940 to 2130969944. The
   * same ids therefore sit one position earlier in ATTR_SET_062 than here.
   */
  public static final int[] ATTR_SET_064 = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968965, 2130969152, 2130969487, 2130969489, 2130969911, 2130969913, 2130969939,
    2130969940, 2130969941, 2130969942, 2130969943
  };

  public static final int[] ATTR_SET_065 = {
    2130969152, 2130969489, 2130969490, 2130969491, 2130969508, 2130969510, 2130969511, 2130969915,
    2130969916, 2130969917, 2130969933, 2130969934, 2130969935
  };

  /**
   * Holds about a hundred ids, so it accepts every position constant in this class.
   */
  public static final int[] ATTR_SET_066 = {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
    2130968682, 2130968683, 2130968684, 2130968805, 2130968923, 2130968924, 2130969157, 2130969269,
    2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
    2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
    2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
    2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
    2130969302, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
    2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319,
    2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969327, 2130969332, 2130969408,
    2130969412, 2130969436, 2130969440
  };

  /**
   * The id 16842948 is position 1 here, because the smaller 16842927 comes first. In ATTR_SET_038,
   * ATTR_SET_039, ATTR_SET_066, ATTR_SET_110 and ATTR_SET_139 it is position 0.
   */
  public static final int[] ATTR_SET_067 = {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130969003, 2130969008, 2130969413, 2130969652
  };

  public static final int[] ATTR_SET_068 = {
    16842931, 16842996, 16842997, 16843137
  };

  public static final int[] ATTR_SET_069 = {
    2130969203, 2130969207
  };

  public static final int[] ATTR_SET_070 = {
    16843436, 16843437
  };

  public static final int[] ATTR_SET_071 = {
    2130968664, 2130968665, 2130968666, 2130968667
  };

  public static final int[] ATTR_SET_072 = {
    2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367
  };

  public static final int[] ATTR_SET_073 = {
    16843296, 16843916, 2130969669, 2130969670, 2130969671, 2130969672
  };

  /**
   * Holds 22 ids. Its last four, from 2130969644 onward, are shared in part with ATTR_SET_078,
   * which also ends with 2130969718 and 2130969719.
   */
  public static final int[] ATTR_SET_074 = {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130968951,
    2130969036, 2130969184, 2130969186, 2130969187, 2130969188, 2130969191, 2130969192, 2130969606,
    2130969636, 2130969644, 2130969718, 2130969719, 2130969883
  };

  /**
   * Holds three ids. Its last two are also the last two of ATTR_SET_030 order-wise.
   */
  public static final int[] ATTR_SET_075 = {
    2130968811, 2130969633, 2130969676
  };

  public static final int[] ATTR_SET_076 = {
    16843277, 2130968978, 2130968979, 2130968980, 2130968981, 2130969504, 2130969588, 2130969960,
    2130969961, 2130969962
  };

  public static final int[] ATTR_SET_077 = {
    16843191, 16843192, 16843193, 16843194, 2130969221, 2130969233, 2130969234, 2130969241,
    2130969242, 2130969246
  };

  public static final int[] ATTR_SET_078 = {
    16843237, 2130968741, 2130968813, 2130968815, 2130968816, 2130968817, 2130968818, 2130969606,
    2130969636, 2130969644, 2130969709, 2130969718, 2130969719
  };

  public static final int[] ATTR_SET_079 = {
    16843015, 2130968726, 2130968728, 2130968730, 2130968731, 2130968736, 2130968804, 2130968820,
    2130969056, 2130969062, 2130969924
  };

  public static final int[] ATTR_SET_080 = {
    2130969710, 2130969711
  };

  public static final int[] ATTR_SET_081 = {
    2130969004, 2130969006, 2130969007, 2130969009, 2130969258
  };

  public static final int[] ATTR_SET_082 = {
    2130968736, 2130969924
  };

  /**
   * This pair also sits side by side in ATTR_SET_024, ATTR_SET_029, ATTR_SET_049, ATTR_SET_074,
   * ATTR_SET_078, ATTR_SET_101, ATTR_SET_115, ATTR_SET_118 and ATTR_SET_130. In each of those
   * arrays it occupies a different pair of positions.
   */
  public static final int[] ATTR_SET_083 = {
    2130969636, 2130969644
  };

  public static final int[] ATTR_SET_084 = {
    2130969849, 2130969850, 2130969851, 2130969902, 2130969903, 2130969904
  };

  /**
   * Differs from ATTR_SET_086 only at position 0. Positions 1 and 2 select the same ids, 16844159
   * and 2130969336, in both arrays.
   */
  public static final int[] ATTR_SET_085 = {
    16843958, 16844159, 2130969336
  };

  /**
   * Same as ATTR_SET_085 except for position 0, which here is 16842804.
   */
  public static final int[] ATTR_SET_086 = {
    16842804, 16844159, 2130969336
  };

  public static final int[] ATTR_SET_087 = {
    2130968855, 2130969251
  };

  public static final int[] ATTR_SET_088 = {
    2130969355, 2130969357, 2130969497, 2130969727, 2130969869
  };

  /**
   * Five of these six ids also occur in ATTR_SET_090; only the last, 16843232, does not. Their
   * positions line up from 0 to 4 only, because ATTR_SET_090 inserts 16842754 before them.
   */
  public static final int[] ATTR_SET_089 = {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  /**
   * Holds 23 ids. Because 16842754 comes first, each id shared with ATTR_SET_089 sits one position
   * higher here. For example, 16843156 is position 2 there and position 4 here, since 16843014
   * also sits ahead of it.
   */
  public static final int[] ATTR_SET_090 = {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
    16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968633, 2130968927,
    2130969191, 2130969192, 2130969507, 2130969650, 2130969891
  };

  /**
   * Holds nine ids: one small id, then six consecutive ones from 16843052 to 16843057 at positions
   * 1 to 6, then two larger ones.
   */
  public static final int[] ATTR_SET_091 = {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969576, 2130969720
  };

  public static final int[] ATTR_SET_092 = {
    2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446
  };

  public static final int[] ATTR_SET_093 = {
    2130968636, 2130968637, 2130969014, 2130969486, 2130969488, 2130969535, 2130969581, 2130969582,
    2130969583, 2130969911
  };

  public static final int[] ATTR_SET_094 = {
    2130969509, 2130969512
  };

  public static final int[] ATTR_SET_095 = {
    2130968641, 2130968964, 2130969261, 2130969447, 2130969487, 2130969654
  };

  public static final int[] ATTR_SET_096 = {
    2130968982, 2130969262
  };

  public static final int[] ATTR_SET_097 = {
    2130969777, 2130969778, 2130969779
  };

  public static final int[] ATTR_SET_098 = {
    16843093, 16843097, 16843173, 2130969358, 2130969636
  };

  /**
   * Holds 14 ids. Positions 0 and 1 match the order of ATTR_SET_022's first two entries,
   * 2130968671 and 2130969036.
   */
  public static final int[] ATTR_SET_099 = {
    2130968671, 2130969036, 2130969219, 2130969220, 2130969225, 2130969226, 2130969230, 2130969231,
    2130969232, 2130969244, 2130969245, 2130969246, 2130969256, 2130969430
  };

  public static final int[] ATTR_SET_100 = {
    2130969163, 2130969228, 2130969432, 2130969520, 2130969526
  };

  /**
   * Holds 35 ids. Many are shared with ATTR_SET_099, but this array starts with eight other ids
   * before 2130969036, so shared ids sit further along here.
   */
  public static final int[] ATTR_SET_101 = {
    16842931, 16842964, 16842973, 16843039, 2130968703, 2130969006, 2130969007, 2130969025,
    2130969036, 2130969163, 2130969220, 2130969222, 2130969224, 2130969225, 2130969226, 2130969227,
    2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
    2130969243, 2130969246, 2130969247, 2130969430, 2130969636, 2130969644, 2130969721, 2130969722,
    2130969723, 2130969724, 2130969892
  };

  public static final int[] ATTR_SET_102 = {
    2130968852, 2130969775
  };

  public static final int[] ATTR_SET_103 = {
    2130968648, 2130969011, 2130969012, 2130969013, 2130969335, 2130969404, 2130969411, 2130969492,
    2130969502, 2130969514, 2130969607, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696,
    2130969893, 2130969894, 2130969895
  };

  /**
   * The id 16843126 is position 0 here and position 1 in ATTR_SET_119.
   */
  public static final int[] ATTR_SET_104 = {
    16843126, 16843465, 2130969517
  };

  public static final int[] ATTR_SET_105 = {
    2130969706
  };

  public static final int[] ATTR_SET_106 = {
    16842972, 16843551, 2130969303, 2130969487, 2130969936
  };

  /**
   * Holds the single id 2130969390, which is position 1 in ATTR_SET_033.
   */
  public static final int[] ATTR_SET_107 = {
    2130969390
  };

  public static final int[] ATTR_SET_108 = {
    2130969438, 2130969928
  };

  public static final int[] ATTR_SET_109 = {
    2130969519, 2130969525
  };

  public static final int[] ATTR_SET_110 = {
    16842948, 16842987, 16842993, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099,
    2130969263, 2130969605, 2130969682, 2130969698
  };

  public static final int[] ATTR_SET_111 = {
    2130969212
  };

  public static final int[] ATTR_SET_112 = {
    2130968693
  };

  /**
   * Holds 17 ids, so positions 0 to 16 are valid.
   */
  public static final int[] ATTR_SET_113 = {
    16842970, 16843039, 16843296, 16843364, 2130968857, 2130968918, 2130968984, 2130969155,
    2130969193, 2130969260, 2130969584, 2130969585, 2130969622, 2130969623, 2130969725, 2130969734,
    2130969937
  };

  /**
   * Positions 0 to 4 hold 2130968946 to 2130968950, and positions 5 to 9 hold 2130968952 to
   * 2130968956. Position equals id minus 2130968946 only for the first five. For example,
   * 2130968952 is position 5, not 6.
   */
  public static final int[] ATTR_SET_114 = {
    2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968952, 2130968953, 2130968954,
    2130968955, 2130968956
  };

  /**
   * Holds seven consecutive ids from 2130968934 to 2130968940 at positions 0 to 6, then four
   * larger ids.
   */
  public static final int[] ATTR_SET_115 = {
    2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130969636,
    2130969644, 2130969718, 2130969719
  };

  /**
   * Holds 22 ids, so positions 0 to 21 are valid.
   */
  public static final int[] ATTR_SET_116 = {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130969161, 2130969162, 2130969254, 2130969255,
    2130969847, 2130969848, 2130969852, 2130969853, 2130969854, 2130969858, 2130969859, 2130969860,
    2130969864, 2130969898, 2130969899, 2130969900, 2130969905
  };

  public static final int[] ATTR_SET_117 = {
    2130969679, 2130969680, 2130969681
  };

  public static final int[] ATTR_SET_118 = {
    16843039, 2130968613, 2130968638, 2130968668, 2130968671, 2130968672, 2130969036, 2130969405,
    2130969636, 2130969644
  };

  public static final int[] ATTR_SET_119 = {
    16842930, 16843126, 16843131, 16843362, 2130969560
  };

  public static final int[] ATTR_SET_120 = {
    16842960, 2130968925
  };

  /**
   * A separate object holding the same values as ATTR_SET_008, so the two must be edited
   * separately to stay alike.
   */
  public static final int[] ATTR_SET_121 = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * The single id 16843161 matches position 0 of ATTR_SET_010 and position 1 of ATTR_SET_009.
   */
  public static final int[] ATTR_SET_122 = {
    16843161
  };

  public static final int[] ATTR_SET_123 = {
    2130968985
  };

  /**
   * Holds 14 ids. The id 16843074 at position 2 is also position 0 of ATTR_SET_016.
   */
  public static final int[] ATTR_SET_124 = {
    16843044, 16843045, 16843074, 2130969656, 2130969691, 2130969739, 2130969740, 2130969744,
    2130969855, 2130969856, 2130969857, 2130969897, 2130969907, 2130969908
  };

  /**
   * The single id 2130969924 is also the last entry of ATTR_SET_079, at position 10, and of
   * ATTR_SET_082, at position 1.
   */
  public static final int[] ATTR_SET_125 = {
    2130969924
  };

  public static final int[] ATTR_SET_126 = {
    16842754, 16842994, 16843087
  };

  /**
   * Positions 0 to 21 hold consecutive ids from 2130969747 to 2130969768, so there position equals
   * id minus 2130969747. After that the ids skip values: 2130969770 is position 22, and 2130969774
   * is position 25, the last of 26.
   */
  public static final int[] ATTR_SET_127 = {
    2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754,
    2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762,
    2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969770, 2130969772,
    2130969773, 2130969774
  };

  /**
   * Holds 16 ids; the last four are numerically larger than the first twelve.
   */
  public static final int[] ATTR_SET_128 = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    16843108, 16843692, 16844165, 2130969138, 2130969147, 2130969780, 2130969835
  };

  public static final int[] ATTR_SET_129 = {
    2130969830
  };

  /**
   * Holds exactly 67 ids, so positions 0 to 66 are valid, and 66, the largest position constant in
   * this class, is its last entry.
   */
  public static final int[] ATTR_SET_130 = {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968708, 2130968709,
    2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717,
    2130968718, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130969044,
    2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969057, 2130969058, 2130969059,
    2130969060, 2130969061, 2130969063, 2130969064, 2130969068, 2130969165, 2130969166, 2130969167,
    2130969168, 2130969175, 2130969176, 2130969177, 2130969178, 2130969530, 2130969531, 2130969532,
    2130969533, 2130969534, 2130969545, 2130969546, 2130969547, 2130969573, 2130969574, 2130969575,
    2130969636, 2130969644, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969731,
    2130969732, 2130969733
  };

  public static final int[] ATTR_SET_131 = {
    16842804, 2130969050, 2130969051
  };

  /**
   * Holds 30 ids, so positions 0 to 29 are valid.
   */
  public static final int[] ATTR_SET_132 = {
    16842927, 16843072, 2130968727, 2130968865, 2130968866, 2130968928, 2130968929, 2130968930,
    2130968931, 2130968932, 2130968933, 2130969354, 2130969356, 2130969406, 2130969430, 2130969495,
    2130969496, 2130969560, 2130969726, 2130969728, 2130969729, 2130969868, 2130969872, 2130969873,
    2130969874, 2130969875, 2130969876, 2130969877, 2130969879, 2130969880
  };

  public static final int[] ATTR_SET_133 = {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671
  };

  /**
   * Matches ATTR_SET_061 shifted by one for its first 11 entries: position p here selects the id
   * at position p + 1 there. Its last entry, 2130969909, breaks that pattern.
   */
  public static final int[] ATTR_SET_134 = {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    16843770, 16843840, 2130969909
  };

  public static final int[] ATTR_SET_135 = {
    16842960, 2130968655, 2130968921, 2130968922, 2130969030, 2130969262, 2130969484, 2130969535,
    2130969699, 2130969910, 2130969912
  };

  /**
   * The id 2130968925 is position 0 here and position 1 in ATTR_SET_120.
   */
  public static final int[] ATTR_SET_136 = {
    2130968925, 2130969597, 2130969598, 2130969599, 2130969600
  };

  public static final int[] ATTR_SET_137 = {
    16842752, 16842970, 2130969521, 2130969524, 2130969845
  };

  public static final int[] ATTR_SET_138 = {
    16842964, 2130968671, 2130968672
  };

  /**
   * Holds the single id 16842948, which also opens several longer arrays at position 0.
   */
  public static final int[] ATTR_SET_139 = {
    16842948
  };

  /**
   * The last array holds three ids. Its first, 16842960, is also position 0 of ATTR_SET_120 and
   * position 1 of ATTR_SET_009 and ATTR_SET_055.
   */
  public static final int[] ATTR_SET_140 = {
    16842960, 16842994, 16842995
  };

}
