/*
 * Stores thirty-nine static int arrays, STYLEABLE_1 to STYLEABLE_39, each an ordered list of
 * attribute identifiers. It also stores named int constants whose values are positions inside one
 * of those arrays. The number after STYLEABLE in a constant's name picks its array, and the number
 * after INDEX equals its value, so STYLEABLE_5[STYLEABLE_5_INDEX_3] reads 2130968674. There are no
 * methods, and callers read the fields directly. An array and its index constants must be edited
 * together, because a constant is only correct for its own array in that array's current order.
 */
package app.resources;

/**
 * Attribute sets and the positions of their attributes within each set.
 */
public final class ResourceIds {

	/**
	 * Every array in this class lists its values in strictly ascending order, with no value
	 * repeated inside one array. The index constants depend on those positions, so inserting a
	 * value ahead of an existing entry shifts every later position by one and leaves the matching
	 * constants pointing at the wrong value. Here position 0 holds 16842964, and position 7, the
	 * last, holds 2130969626, which is what STYLEABLE_1_INDEX_7 selects.
	 */
	public static final int[] STYLEABLE_1 = {16842964, 16843919, 16844096, 2130968953, 2130968983, 2130969239, 2130969240, 2130969626};
	/**
	 * Has two entries, selected by STYLEABLE_2_INDEX_0 and STYLEABLE_2_INDEX_1. Reading position 2
	 * or beyond throws ArrayIndexOutOfBoundsException, as it would for any Java array.
	 */
	public static final int[] STYLEABLE_2 = {2130969235, 2130969236};
	public static final int[] STYLEABLE_3 = {2130968653, 2130968663, 2130968665, 2130969069, 2130969316, 2130969395, 2130969804};
	/**
	 * Single-entry arrays like this one, STYLEABLE_14, STYLEABLE_17, STYLEABLE_30, STYLEABLE_31
	 * and STYLEABLE_37 accept only index 0; here that yields 2130969118.
	 */
	public static final int[] STYLEABLE_4 = {2130969118};
	/**
	 * Holds eighteen entries at positions 0 to 17, and position 3 holds 2130968674. Some values
	 * recur across arrays at different positions. For example, 2130969523 sits at 16 here, at 37
	 * in STYLEABLE_7 and at 0 in STYLEABLE_25. A position constant therefore belongs to one array
	 * and gives a different value, or an exception, when used with another.
	 */
	public static final int[] STYLEABLE_5 = {16843039, 16843840, 2130968661, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968680, 2130968681, 2130968682, 2130969046, 2130969407, 2130969409, 2130969410, 2130969413, 2130969523, 2130969526};
	/**
	 * Holds thirteen entries, yet STYLEABLE_6_INDEX_3 is the only constant declared for this
	 * array; it selects 2130968727.
	 */
	public static final int[] STYLEABLE_6 = {16843071, 16843072, 2130968726, 2130968727, 2130968728, 2130968730, 2130968731, 2130968732, 2130968862, 2130968863, 2130968865, 2130968866, 2130968868};
	/**
	 * Holds forty-two entries at positions 0 to 41. STYLEABLE_7_INDEX_35 selects 2130969077, and
	 * STYLEABLE_7_INDEX_41 selects the last entry, 2130969717.
	 */
	public static final int[] STYLEABLE_7 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968751, 2130968752, 2130968755, 2130968756, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968773, 2130968774, 2130968775, 2130968777, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968971, 2130969058, 2130969073, 2130969077, 2130969493, 2130969523, 2130969526, 2130969563, 2130969708, 2130969717};
	/**
	 * Has seven entries, and a constant names each position from 0 to 6.
	 */
	public static final int[] STYLEABLE_8 = {2130968750, 2130968769, 2130968770, 2130968771, 2130969520, 2130969580, 2130969581};
	public static final int[] STYLEABLE_9 = {2130968792, 2130968795};
	public static final int[] STYLEABLE_10 = {2130968793, 2130969308, 2130969521};
	/**
	 * Has twenty entries, and every position from 0 to 19 has a constant; STYLEABLE_11_INDEX_19
	 * selects 2130969756.
	 */
	public static final int[] STYLEABLE_11 = {2130968808, 2130968809, 2130968869, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968994, 2130969042, 2130969321, 2130969502, 2130969504, 2130969627, 2130969743, 2130969745, 2130969746, 2130969756};
	public static final int[] STYLEABLE_12 = {2130969165, 2130969166};
	/**
	 * STYLEABLE_13 and the next array both begin with 2130968672, so index 0 reads the same value
	 * from either, while index 1 exists only here.
	 */
	public static final int[] STYLEABLE_13 = {2130968672, 2130968673};
	public static final int[] STYLEABLE_14 = {2130968672};
	public static final int[] STYLEABLE_15 = {2130969132, 2130969243};
	public static final int[] STYLEABLE_16 = {16843017, 16843264, 2130969043};
	public static final int[] STYLEABLE_17 = {16843296};
	/**
	 * Holds twenty-one entries at positions 0 to 20. The first five after 16842964 run 16843191 to
	 * 16843194 and then 16843237.
	 */
	public static final int[] STYLEABLE_18 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968661, 2130968662, 2130968879, 2130968953, 2130969071, 2130969074, 2130969075, 2130969076, 2130969078, 2130969079, 2130969493, 2130969523, 2130969526, 2130969628, 2130969629};
	public static final int[] STYLEABLE_19 = {2130968749, 2130969520, 2130969581};
	/**
	 * Holds ten entries: 16843277 at position 0, four values at 1 to 4, 2130969393 at 5 and four
	 * more at 6 to 9.
	 */
	public static final int[] STYLEABLE_20 = {16843277, 2130968906, 2130968907, 2130968908, 2130968909, 2130969393, 2130969476, 2130969829, 2130969830, 2130969831};
	/**
	 * Has ten entries, and each position from 0 to 9 has a constant. The first four values also
	 * appear, in the same order, at positions 1 to 4 of STYLEABLE_18.
	 */
	public static final int[] STYLEABLE_21 = {16843191, 16843192, 16843193, 16843194, 2130969116, 2130969125, 2130969126, 2130969133, 2130969134, 2130969138};
	/**
	 * Holds twelve entries. Position 6 is 2130969493, and positions 7 to 9 hold 2130969523,
	 * 2130969526 and 2130969622.
	 */
	public static final int[] STYLEABLE_22 = {16843237, 2130968729, 2130968751, 2130968753, 2130968754, 2130968755, 2130969493, 2130969523, 2130969526, 2130969622, 2130969628, 2130969629};
	/**
	 * STYLEABLE_23 and STYLEABLE_24 hold identical values but are separate array objects.
	 * Comparing them with == gives false, Arrays.equals gives true, and each array has its own
	 * pair of index constants.
	 */
	public static final int[] STYLEABLE_23 = {2130968717, 2130969798};
	public static final int[] STYLEABLE_24 = {2130968717, 2130969798};
	public static final int[] STYLEABLE_25 = {2130969523, 2130969526};
	/**
	 * STYLEABLE_26 and STYLEABLE_27 differ only at position 0, so indexing either of them with 1
	 * or 2 returns the same value.
	 */
	public static final int[] STYLEABLE_26 = {16843958, 16844159, 2130969242};
	public static final int[] STYLEABLE_27 = {16842804, 16844159, 2130969242};
	public static final int[] STYLEABLE_28 = {2130969387, 2130969633, 2130969744};
	/**
	 * Has eleven entries, and every position from 0 to 10 has a constant.
	 */
	public static final int[] STYLEABLE_29 = {2130968661, 2130968953, 2130969115, 2130969120, 2130969121, 2130969124, 2130969136, 2130969137, 2130969138, 2130969150, 2130969325};
	public static final int[] STYLEABLE_30 = {2130969308};
	public static final int[] STYLEABLE_31 = {2130968679};
	/**
	 * Has ten entries, and every position from 0 to 9 has a constant. STYLEABLE_32_INDEX_5 selects
	 * 2130968880, because the array steps from 2130968878 straight to 2130968880.
	 */
	public static final int[] STYLEABLE_32 = {2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884};
	/**
	 * Holds eleven entries; positions 7 and 8 hold 2130969523 and 2130969526.
	 */
	public static final int[] STYLEABLE_33 = {2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130969523, 2130969526, 2130969628, 2130969629};
	/**
	 * Has eight entries, and each position from 0 to 7 has a constant.
	 */
	public static final int[] STYLEABLE_34 = {16843039, 2130968613, 2130968632, 2130968658, 2130968661, 2130968662, 2130968953, 2130969314};
	/**
	 * Values rise by one per position up to 2130969668 at position 22, then jump to 2130969670 at
	 * 23. From that point on a value no longer equals 2130969646 plus its index, so positions must
	 * be taken from the array rather than computed from a value.
	 */
	public static final int[] STYLEABLE_35 = {2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969670, 2130969671, 2130969672};
	/**
	 * Holds sixteen entries. Position 10 holds 16843692, 11 holds 16844165, 13 holds 2130969040
	 * and 15, the last, holds 2130969712.
	 */
	public static final int[] STYLEABLE_36 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969031, 2130969040, 2130969678, 2130969712};
	public static final int[] STYLEABLE_37 = {2130969710};
	/**
	 * The largest set, with sixty-five entries at positions 0 to 64. STYLEABLE_38_INDEX_36 selects
	 * 2130969053, and STYLEABLE_38_INDEX_64 selects the last entry, 2130969639.
	 */
	public static final int[] STYLEABLE_38 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968984, 2130969053, 2130969054, 2130969055, 2130969056, 2130969063, 2130969064, 2130969065, 2130969066, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969440, 2130969441, 2130969442, 2130969457, 2130969458, 2130969459, 2130969523, 2130969526, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969637, 2130969638, 2130969639};
	/**
	 * Has three entries, and each of positions 0, 1 and 2 has a constant.
	 */
	public static final int[] STYLEABLE_39 = {16842804, 2130968969, 2130968970};

	/**
	 * Each index constant is a static final int initialised with a literal, so Java treats it as a
	 * compile-time constant and copies its value into every class that uses it. After a value
	 * changes, those classes must be recompiled to see it. Because each is a plain literal, the
	 * order in which these constants are declared has no effect.
	 */
	public static final int STYLEABLE_5_INDEX_3 = 3;
	/**
	 * STYLEABLE_7's constants run from 0 to 41 but skip 38, so its entry 2130969526 can be read
	 * only with the literal 38.
	 */
	public static final int STYLEABLE_7_INDEX_35 = 35;
	public static final int STYLEABLE_15_INDEX_1 = 1;
	/**
	 * STYLEABLE_22's constants cover 0 to 6 and then 10 and 11, so its entries at 7, 8 and 9 can
	 * be reached only with literal indexes.
	 */
	public static final int STYLEABLE_22_INDEX_0 = 0;
	public static final int STYLEABLE_32_INDEX_5 = 5;
	public static final int STYLEABLE_36_INDEX_0 = 0;
	/**
	 * STYLEABLE_38's constants run from 0 to 64 but skip 55 and 56, whose entries are 2130969523
	 * and 2130969526.
	 */
	public static final int STYLEABLE_38_INDEX_36 = 36;
	public static final int STYLEABLE_5_INDEX_4 = 4;
	public static final int STYLEABLE_7_INDEX_36 = 36;
	public static final int STYLEABLE_22_INDEX_1 = 1;
	public static final int STYLEABLE_32_INDEX_6 = 6;
	public static final int STYLEABLE_36_INDEX_1 = 1;
	public static final int STYLEABLE_38_INDEX_37 = 37;
	public static final int STYLEABLE_5_INDEX_5 = 5;
	public static final int STYLEABLE_7_INDEX_37 = 37;
	/**
	 * STYLEABLE_16 has three entries, 16843017, 16843264 and 2130969043, named by this constant
	 * and by INDEX_1 and INDEX_2 further down.
	 */
	public static final int STYLEABLE_16_INDEX_0 = 0;
	public static final int STYLEABLE_22_INDEX_2 = 2;
	public static final int STYLEABLE_32_INDEX_7 = 7;
	public static final int STYLEABLE_36_INDEX_2 = 2;
	public static final int STYLEABLE_38_INDEX_38 = 38;
	public static final int STYLEABLE_5_INDEX_6 = 6;
	public static final int STYLEABLE_7_INDEX_39 = 39;
	public static final int STYLEABLE_16_INDEX_1 = 1;
	public static final int STYLEABLE_22_INDEX_3 = 3;
	public static final int STYLEABLE_32_INDEX_8 = 8;
	public static final int STYLEABLE_36_INDEX_3 = 3;
	public static final int STYLEABLE_38_INDEX_39 = 39;
	public static final int STYLEABLE_5_INDEX_7 = 7;
	public static final int STYLEABLE_7_INDEX_40 = 40;
	public static final int STYLEABLE_16_INDEX_2 = 2;
	public static final int STYLEABLE_22_INDEX_4 = 4;
	public static final int STYLEABLE_32_INDEX_9 = 9;
	public static final int STYLEABLE_36_INDEX_4 = 4;
	public static final int STYLEABLE_38_INDEX_40 = 40;
	public static final int STYLEABLE_5_INDEX_8 = 8;
	public static final int STYLEABLE_7_INDEX_41 = 41;
	public static final int STYLEABLE_22_INDEX_5 = 5;
	public static final int STYLEABLE_36_INDEX_5 = 5;
	public static final int STYLEABLE_38_INDEX_41 = 41;
	public static final int STYLEABLE_5_INDEX_9 = 9;
	/**
	 * STYLEABLE_17 holds the single value 16843296, so 0 is its only valid position.
	 */
	public static final int STYLEABLE_17_INDEX_0 = 0;
	public static final int STYLEABLE_22_INDEX_6 = 6;
	public static final int STYLEABLE_33_INDEX_0 = 0;
	public static final int STYLEABLE_36_INDEX_6 = 6;
	public static final int STYLEABLE_38_INDEX_42 = 42;
	public static final int STYLEABLE_5_INDEX_10 = 10;
	public static final int STYLEABLE_8_INDEX_0 = 0;
	/**
	 * After INDEX_6, the next STYLEABLE_22 constant is INDEX_10, which selects 2130969628.
	 */
	public static final int STYLEABLE_22_INDEX_10 = 10;
	public static final int STYLEABLE_33_INDEX_1 = 1;
	public static final int STYLEABLE_36_INDEX_7 = 7;
	public static final int STYLEABLE_38_INDEX_43 = 43;
	public static final int STYLEABLE_5_INDEX_11 = 11;
	public static final int STYLEABLE_8_INDEX_1 = 1;
	public static final int STYLEABLE_18_INDEX_0 = 0;
	public static final int STYLEABLE_22_INDEX_11 = 11;
	public static final int STYLEABLE_33_INDEX_2 = 2;
	public static final int STYLEABLE_36_INDEX_8 = 8;
	public static final int STYLEABLE_38_INDEX_44 = 44;
	public static final int STYLEABLE_5_INDEX_12 = 12;
	public static final int STYLEABLE_8_INDEX_2 = 2;
	public static final int STYLEABLE_18_INDEX_1 = 1;
	public static final int STYLEABLE_33_INDEX_3 = 3;
	public static final int STYLEABLE_36_INDEX_9 = 9;
	public static final int STYLEABLE_38_INDEX_45 = 45;
	public static final int STYLEABLE_5_INDEX_13 = 13;
	public static final int STYLEABLE_8_INDEX_3 = 3;
	public static final int STYLEABLE_18_INDEX_2 = 2;
	public static final int STYLEABLE_23_INDEX_0 = 0;
	public static final int STYLEABLE_33_INDEX_4 = 4;
	public static final int STYLEABLE_36_INDEX_10 = 10;
	public static final int STYLEABLE_38_INDEX_46 = 46;
	public static final int STYLEABLE_5_INDEX_14 = 14;
	public static final int STYLEABLE_8_INDEX_4 = 4;
	public static final int STYLEABLE_18_INDEX_3 = 3;
	public static final int STYLEABLE_23_INDEX_1 = 1;
	public static final int STYLEABLE_33_INDEX_5 = 5;
	/**
	 * STYLEABLE_36's constants name positions 0 to 10, 12 and 14, so the entries at 11, 13 and 15
	 * have no named position. This constant selects 2130969031.
	 */
	public static final int STYLEABLE_36_INDEX_12 = 12;
	public static final int STYLEABLE_38_INDEX_47 = 47;
	public static final int STYLEABLE_5_INDEX_15 = 15;
	public static final int STYLEABLE_8_INDEX_5 = 5;
	public static final int STYLEABLE_18_INDEX_4 = 4;
	public static final int STYLEABLE_33_INDEX_6 = 6;
	public static final int STYLEABLE_36_INDEX_14 = 14;
	public static final int STYLEABLE_38_INDEX_48 = 48;
	/**
	 * STYLEABLE_5's constants stop at 16 (2130969523), so the last entry, 2130969526 at 17, is
	 * read with the literal 17.
	 */
	public static final int STYLEABLE_5_INDEX_16 = 16;
	public static final int STYLEABLE_8_INDEX_6 = 6;
	public static final int STYLEABLE_18_INDEX_5 = 5;
	public static final int STYLEABLE_24_INDEX_0 = 0;
	/**
	 * STYLEABLE_33's constants jump from INDEX_6 to INDEX_9 (2130969628), skipping positions 7 and
	 * 8.
	 */
	public static final int STYLEABLE_33_INDEX_9 = 9;
	public static final int STYLEABLE_38_INDEX_49 = 49;
	public static final int STYLEABLE_18_INDEX_6 = 6;
	public static final int STYLEABLE_24_INDEX_1 = 1;
	public static final int STYLEABLE_33_INDEX_10 = 10;
	public static final int STYLEABLE_37_INDEX_0 = 0;
	public static final int STYLEABLE_38_INDEX_50 = 50;
	/**
	 * The only constant for STYLEABLE_6 selects its fourth entry, 2130968727, out of thirteen.
	 */
	public static final int STYLEABLE_6_INDEX_3 = 3;
	public static final int STYLEABLE_9_INDEX_0 = 0;
	public static final int STYLEABLE_18_INDEX_7 = 7;
	public static final int STYLEABLE_38_INDEX_51 = 51;
	public static final int STYLEABLE_9_INDEX_1 = 1;
	public static final int STYLEABLE_18_INDEX_8 = 8;
	public static final int STYLEABLE_25_INDEX_0 = 0;
	public static final int STYLEABLE_34_INDEX_0 = 0;
	/**
	 * STYLEABLE_38 position 0 holds 16842766, its smallest value, which the ascending order places
	 * first.
	 */
	public static final int STYLEABLE_38_INDEX_0 = 0;
	public static final int STYLEABLE_38_INDEX_52 = 52;
	public static final int STYLEABLE_7_INDEX_0 = 0;
	public static final int STYLEABLE_18_INDEX_9 = 9;
	public static final int STYLEABLE_25_INDEX_1 = 1;
	public static final int STYLEABLE_34_INDEX_1 = 1;
	public static final int STYLEABLE_38_INDEX_1 = 1;
	public static final int STYLEABLE_38_INDEX_53 = 53;
	public static final int STYLEABLE_7_INDEX_1 = 1;
	public static final int STYLEABLE_10_INDEX_0 = 0;
	public static final int STYLEABLE_18_INDEX_10 = 10;
	public static final int STYLEABLE_34_INDEX_2 = 2;
	public static final int STYLEABLE_38_INDEX_2 = 2;
	public static final int STYLEABLE_38_INDEX_54 = 54;
	public static final int STYLEABLE_7_INDEX_2 = 2;
	public static final int STYLEABLE_10_INDEX_1 = 1;
	public static final int STYLEABLE_18_INDEX_11 = 11;
	public static final int STYLEABLE_26_INDEX_0 = 0;
	public static final int STYLEABLE_34_INDEX_3 = 3;
	public static final int STYLEABLE_38_INDEX_3 = 3;
	/**
	 * After INDEX_54 (2130969459), the next STYLEABLE_38 constant is INDEX_57, which selects
	 * 2130969614.
	 */
	public static final int STYLEABLE_38_INDEX_57 = 57;
	public static final int STYLEABLE_7_INDEX_3 = 3;
	public static final int STYLEABLE_10_INDEX_2 = 2;
	public static final int STYLEABLE_18_INDEX_12 = 12;
	public static final int STYLEABLE_26_INDEX_1 = 1;
	public static final int STYLEABLE_34_INDEX_4 = 4;
	public static final int STYLEABLE_38_INDEX_4 = 4;
	public static final int STYLEABLE_38_INDEX_58 = 58;
	public static final int STYLEABLE_7_INDEX_4 = 4;
	public static final int STYLEABLE_18_INDEX_13 = 13;
	public static final int STYLEABLE_26_INDEX_2 = 2;
	public static final int STYLEABLE_34_INDEX_5 = 5;
	public static final int STYLEABLE_38_INDEX_5 = 5;
	public static final int STYLEABLE_38_INDEX_59 = 59;
	public static final int STYLEABLE_7_INDEX_5 = 5;
	public static final int STYLEABLE_11_INDEX_0 = 0;
	public static final int STYLEABLE_18_INDEX_14 = 14;
	public static final int STYLEABLE_34_INDEX_6 = 6;
	public static final int STYLEABLE_38_INDEX_6 = 6;
	public static final int STYLEABLE_38_INDEX_60 = 60;
	public static final int STYLEABLE_7_INDEX_6 = 6;
	public static final int STYLEABLE_11_INDEX_1 = 1;
	public static final int STYLEABLE_18_INDEX_15 = 15;
	public static final int STYLEABLE_27_INDEX_0 = 0;
	public static final int STYLEABLE_34_INDEX_7 = 7;
	public static final int STYLEABLE_38_INDEX_7 = 7;
	public static final int STYLEABLE_38_INDEX_61 = 61;
	public static final int STYLEABLE_7_INDEX_7 = 7;
	public static final int STYLEABLE_11_INDEX_2 = 2;
	public static final int STYLEABLE_18_INDEX_16 = 16;
	public static final int STYLEABLE_27_INDEX_1 = 1;
	public static final int STYLEABLE_38_INDEX_8 = 8;
	public static final int STYLEABLE_38_INDEX_62 = 62;
	public static final int STYLEABLE_7_INDEX_8 = 8;
	public static final int STYLEABLE_11_INDEX_3 = 3;
	/**
	 * STYLEABLE_18's constants jump from INDEX_16 (2130969493) to INDEX_19 (2130969628), skipping
	 * positions 17 and 18.
	 */
	public static final int STYLEABLE_18_INDEX_19 = 19;
	public static final int STYLEABLE_27_INDEX_2 = 2;
	public static final int STYLEABLE_35_INDEX_0 = 0;
	public static final int STYLEABLE_38_INDEX_9 = 9;
	public static final int STYLEABLE_38_INDEX_63 = 63;
	public static final int STYLEABLE_7_INDEX_9 = 9;
	public static final int STYLEABLE_11_INDEX_4 = 4;
	public static final int STYLEABLE_18_INDEX_20 = 20;
	public static final int STYLEABLE_35_INDEX_1 = 1;
	public static final int STYLEABLE_38_INDEX_10 = 10;
	public static final int STYLEABLE_38_INDEX_64 = 64;
	/**
	 * STYLEABLE_1_INDEX_0 through STYLEABLE_1_INDEX_7 together cover all eight positions of
	 * STYLEABLE_1; index 0 reads 16842964.
	 */
	public static final int STYLEABLE_1_INDEX_0 = 0;
	public static final int STYLEABLE_7_INDEX_10 = 10;
	public static final int STYLEABLE_11_INDEX_5 = 5;
	public static final int STYLEABLE_28_INDEX_0 = 0;
	public static final int STYLEABLE_35_INDEX_2 = 2;
	public static final int STYLEABLE_38_INDEX_11 = 11;
	public static final int STYLEABLE_1_INDEX_1 = 1;
	public static final int STYLEABLE_7_INDEX_11 = 11;
	public static final int STYLEABLE_11_INDEX_6 = 6;
	public static final int STYLEABLE_19_INDEX_0 = 0;
	public static final int STYLEABLE_28_INDEX_1 = 1;
	public static final int STYLEABLE_35_INDEX_3 = 3;
	public static final int STYLEABLE_38_INDEX_12 = 12;
	/**
	 * STYLEABLE_39 index 0 reads 16842804, which is also position 0 of STYLEABLE_7 and of
	 * STYLEABLE_27.
	 */
	public static final int STYLEABLE_39_INDEX_0 = 0;
	public static final int STYLEABLE_1_INDEX_2 = 2;
	public static final int STYLEABLE_7_INDEX_12 = 12;
	public static final int STYLEABLE_11_INDEX_7 = 7;
	public static final int STYLEABLE_19_INDEX_1 = 1;
	public static final int STYLEABLE_28_INDEX_2 = 2;
	public static final int STYLEABLE_35_INDEX_4 = 4;
	public static final int STYLEABLE_38_INDEX_13 = 13;
	public static final int STYLEABLE_39_INDEX_1 = 1;
	public static final int STYLEABLE_1_INDEX_3 = 3;
	public static final int STYLEABLE_7_INDEX_13 = 13;
	public static final int STYLEABLE_11_INDEX_8 = 8;
	public static final int STYLEABLE_19_INDEX_2 = 2;
	public static final int STYLEABLE_35_INDEX_5 = 5;
	public static final int STYLEABLE_38_INDEX_14 = 14;
	public static final int STYLEABLE_39_INDEX_2 = 2;
	public static final int STYLEABLE_1_INDEX_4 = 4;
	public static final int STYLEABLE_7_INDEX_14 = 14;
	public static final int STYLEABLE_11_INDEX_9 = 9;
	public static final int STYLEABLE_29_INDEX_0 = 0;
	public static final int STYLEABLE_35_INDEX_6 = 6;
	public static final int STYLEABLE_38_INDEX_15 = 15;
	public static final int STYLEABLE_1_INDEX_5 = 5;
	public static final int STYLEABLE_7_INDEX_15 = 15;
	public static final int STYLEABLE_11_INDEX_10 = 10;
	/**
	 * STYLEABLE_20's constants start at 1 rather than 0 and skip 5, so 16843277 and 2130969393 are
	 * read only with literal indexes.
	 */
	public static final int STYLEABLE_20_INDEX_1 = 1;
	public static final int STYLEABLE_29_INDEX_1 = 1;
	public static final int STYLEABLE_35_INDEX_7 = 7;
	public static final int STYLEABLE_38_INDEX_16 = 16;
	public static final int STYLEABLE_1_INDEX_6 = 6;
	public static final int STYLEABLE_7_INDEX_16 = 16;
	public static final int STYLEABLE_11_INDEX_11 = 11;
	public static final int STYLEABLE_20_INDEX_2 = 2;
	public static final int STYLEABLE_29_INDEX_2 = 2;
	public static final int STYLEABLE_35_INDEX_8 = 8;
	public static final int STYLEABLE_38_INDEX_17 = 17;
	public static final int STYLEABLE_1_INDEX_7 = 7;
	public static final int STYLEABLE_7_INDEX_17 = 17;
	public static final int STYLEABLE_11_INDEX_12 = 12;
	public static final int STYLEABLE_20_INDEX_3 = 3;
	public static final int STYLEABLE_29_INDEX_3 = 3;
	public static final int STYLEABLE_35_INDEX_9 = 9;
	public static final int STYLEABLE_38_INDEX_18 = 18;
	public static final int STYLEABLE_7_INDEX_18 = 18;
	public static final int STYLEABLE_11_INDEX_13 = 13;
	public static final int STYLEABLE_20_INDEX_4 = 4;
	public static final int STYLEABLE_29_INDEX_4 = 4;
	public static final int STYLEABLE_35_INDEX_10 = 10;
	public static final int STYLEABLE_38_INDEX_19 = 19;
	public static final int STYLEABLE_2_INDEX_0 = 0;
	public static final int STYLEABLE_7_INDEX_19 = 19;
	public static final int STYLEABLE_11_INDEX_14 = 14;
	public static final int STYLEABLE_20_INDEX_6 = 6;
	public static final int STYLEABLE_29_INDEX_5 = 5;
	public static final int STYLEABLE_35_INDEX_11 = 11;
	public static final int STYLEABLE_38_INDEX_20 = 20;
	public static final int STYLEABLE_2_INDEX_1 = 1;
	public static final int STYLEABLE_7_INDEX_20 = 20;
	public static final int STYLEABLE_11_INDEX_15 = 15;
	public static final int STYLEABLE_20_INDEX_7 = 7;
	public static final int STYLEABLE_29_INDEX_6 = 6;
	public static final int STYLEABLE_35_INDEX_12 = 12;
	public static final int STYLEABLE_38_INDEX_21 = 21;
	public static final int STYLEABLE_7_INDEX_21 = 21;
	public static final int STYLEABLE_11_INDEX_16 = 16;
	public static final int STYLEABLE_20_INDEX_8 = 8;
	public static final int STYLEABLE_29_INDEX_7 = 7;
	public static final int STYLEABLE_35_INDEX_13 = 13;
	public static final int STYLEABLE_38_INDEX_22 = 22;
	/**
	 * STYLEABLE_3 has seven entries, named by INDEX_0 to INDEX_6; index 0 reads 2130968653.
	 */
	public static final int STYLEABLE_3_INDEX_0 = 0;
	public static final int STYLEABLE_7_INDEX_22 = 22;
	public static final int STYLEABLE_11_INDEX_17 = 17;
	public static final int STYLEABLE_20_INDEX_9 = 9;
	public static final int STYLEABLE_29_INDEX_8 = 8;
	public static final int STYLEABLE_35_INDEX_14 = 14;
	public static final int STYLEABLE_38_INDEX_23 = 23;
	public static final int STYLEABLE_3_INDEX_1 = 1;
	public static final int STYLEABLE_7_INDEX_23 = 23;
	public static final int STYLEABLE_11_INDEX_18 = 18;
	public static final int STYLEABLE_29_INDEX_9 = 9;
	public static final int STYLEABLE_35_INDEX_15 = 15;
	public static final int STYLEABLE_38_INDEX_24 = 24;
	public static final int STYLEABLE_3_INDEX_2 = 2;
	public static final int STYLEABLE_7_INDEX_24 = 24;
	public static final int STYLEABLE_11_INDEX_19 = 19;
	/**
	 * STYLEABLE_21_INDEX_0 to INDEX_9 cover its ten entries; index 0 reads 16843191, which is
	 * position 1 in STYLEABLE_18.
	 */
	public static final int STYLEABLE_21_INDEX_0 = 0;
	public static final int STYLEABLE_29_INDEX_10 = 10;
	public static final int STYLEABLE_35_INDEX_16 = 16;
	public static final int STYLEABLE_38_INDEX_25 = 25;
	public static final int STYLEABLE_3_INDEX_3 = 3;
	public static final int STYLEABLE_7_INDEX_25 = 25;
	public static final int STYLEABLE_21_INDEX_1 = 1;
	public static final int STYLEABLE_35_INDEX_17 = 17;
	public static final int STYLEABLE_38_INDEX_26 = 26;
	public static final int STYLEABLE_3_INDEX_4 = 4;
	public static final int STYLEABLE_7_INDEX_26 = 26;
	public static final int STYLEABLE_12_INDEX_0 = 0;
	public static final int STYLEABLE_21_INDEX_2 = 2;
	public static final int STYLEABLE_30_INDEX_0 = 0;
	public static final int STYLEABLE_35_INDEX_18 = 18;
	public static final int STYLEABLE_38_INDEX_27 = 27;
	public static final int STYLEABLE_3_INDEX_5 = 5;
	public static final int STYLEABLE_7_INDEX_27 = 27;
	public static final int STYLEABLE_12_INDEX_1 = 1;
	public static final int STYLEABLE_21_INDEX_3 = 3;
	public static final int STYLEABLE_35_INDEX_19 = 19;
	public static final int STYLEABLE_38_INDEX_28 = 28;
	public static final int STYLEABLE_3_INDEX_6 = 6;
	public static final int STYLEABLE_7_INDEX_28 = 28;
	public static final int STYLEABLE_21_INDEX_4 = 4;
	public static final int STYLEABLE_31_INDEX_0 = 0;
	public static final int STYLEABLE_35_INDEX_20 = 20;
	public static final int STYLEABLE_38_INDEX_29 = 29;
	public static final int STYLEABLE_7_INDEX_29 = 29;
	public static final int STYLEABLE_13_INDEX_0 = 0;
	public static final int STYLEABLE_21_INDEX_5 = 5;
	public static final int STYLEABLE_35_INDEX_21 = 21;
	public static final int STYLEABLE_38_INDEX_30 = 30;
	/**
	 * STYLEABLE_4 holds only 2130969118, so this is its sole valid index.
	 */
	public static final int STYLEABLE_4_INDEX_0 = 0;
	public static final int STYLEABLE_7_INDEX_30 = 30;
	public static final int STYLEABLE_13_INDEX_1 = 1;
	public static final int STYLEABLE_21_INDEX_6 = 6;
	public static final int STYLEABLE_32_INDEX_0 = 0;
	public static final int STYLEABLE_35_INDEX_22 = 22;
	public static final int STYLEABLE_38_INDEX_31 = 31;
	public static final int STYLEABLE_7_INDEX_31 = 31;
	public static final int STYLEABLE_21_INDEX_7 = 7;
	public static final int STYLEABLE_32_INDEX_1 = 1;
	public static final int STYLEABLE_35_INDEX_23 = 23;
	public static final int STYLEABLE_38_INDEX_32 = 32;
	/**
	 * STYLEABLE_5_INDEX_0 selects 16843039, which also appears at index 4 of STYLEABLE_7, index 2
	 * of STYLEABLE_38 and index 0 of STYLEABLE_34.
	 */
	public static final int STYLEABLE_5_INDEX_0 = 0;
	public static final int STYLEABLE_7_INDEX_32 = 32;
	public static final int STYLEABLE_14_INDEX_0 = 0;
	public static final int STYLEABLE_21_INDEX_8 = 8;
	public static final int STYLEABLE_32_INDEX_2 = 2;
	public static final int STYLEABLE_35_INDEX_24 = 24;
	public static final int STYLEABLE_38_INDEX_33 = 33;
	public static final int STYLEABLE_5_INDEX_1 = 1;
	public static final int STYLEABLE_7_INDEX_33 = 33;
	public static final int STYLEABLE_21_INDEX_9 = 9;
	public static final int STYLEABLE_32_INDEX_3 = 3;
	public static final int STYLEABLE_35_INDEX_25 = 25;
	public static final int STYLEABLE_38_INDEX_34 = 34;
	public static final int STYLEABLE_5_INDEX_2 = 2;
	public static final int STYLEABLE_7_INDEX_34 = 34;
	/**
	 * Together with STYLEABLE_15_INDEX_1, this constant covers both entries of STYLEABLE_15:
	 * 2130969132 at 0 and 2130969243 at 1.
	 */
	public static final int STYLEABLE_15_INDEX_0 = 0;
	public static final int STYLEABLE_32_INDEX_4 = 4;
	/**
	 * STYLEABLE_38_INDEX_35 selects 2130968984, the entry just before 2130969053 at position 36.
	 */
	public static final int STYLEABLE_38_INDEX_35 = 35;
}
