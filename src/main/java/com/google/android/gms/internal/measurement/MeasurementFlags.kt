/*
 * Declares one flag value type, one holder type and many pairs built from them. In each pair, a
 * flags class keeps MeasurementFlag instances as static fields of its companion, and a holder
 * class exposes a companion field r that wraps a new instance of that flags class in a
 * FlagsHolder. Because the flags live in the companion, every instance handed out by r reaches the
 * same class-level flags. A flag's value is only what was last assigned to its public value field,
 * and it starts as null.
 */
package com.google.android.gms.internal.measurement

// Measurement feature-flag holders read by DialogHelper.read(): a holder's r.get() gives its flags
// object, whose flags give their current value through a().

/** One feature flag; a() returns the value it currently holds. */
class MeasurementFlag {
    /**
     * This is public and mutable as a plain field for Java callers; a() reads nothing else, so a
     * flag that was never set reads as null.
     */
    @JvmField var value: Any? = null

    fun a(): Any? = value
}

/** Hands out one flags object. */
class FlagsHolder(private val flags: Any) {
    /**
     * Returns the same object on every call; nothing is built lazily.
     */
    fun get(): Any = flags
}

/**
 * Each empty interface only types its flags class. The same pattern repeats below with one, two,
 * four or twelve flags per class.
 */
interface o3_2
class s3_2 : o3_2 { companion object { @JvmField val c = MeasurementFlag(); @JvmField val F = MeasurementFlag(); @JvmField val k = MeasurementFlag(); @JvmField val A = MeasurementFlag(); @JvmField val f = MeasurementFlag(); @JvmField val X = MeasurementFlag(); @JvmField val C = MeasurementFlag(); @JvmField val e = MeasurementFlag(); @JvmField val K = MeasurementFlag(); @JvmField val S = MeasurementFlag(); @JvmField val M = MeasurementFlag(); @JvmField val J = MeasurementFlag() } }
/**
 * r wraps one s3_2 that is built when q3_2's companion first loads; the flags it leads to are the
 * class-level ones declared above.
 */
class q3_2 { companion object { @JvmField val r = FlagsHolder(s3_2()) } }

interface A3_2
class z3_2 : A3_2 { companion object { @JvmField val b = MeasurementFlag() } }
class x3_2 { companion object { @JvmField val r = FlagsHolder(z3_2()) } }

interface S3_2
class R3_2 : S3_2 { companion object { @JvmField val b = MeasurementFlag(); @JvmField val c = MeasurementFlag() } }
class P3_2 { companion object { @JvmField val r = FlagsHolder(R3_2()) } }

interface l4_2
class o4_2 : l4_2 { companion object { @JvmField val b = MeasurementFlag() } }
class m4_2 { companion object { @JvmField val r = FlagsHolder(o4_2()) } }

interface J4_2
class M4_2 : J4_2 { companion object { @JvmField val a = MeasurementFlag() } }
class K4_2 { companion object { @JvmField val r = FlagsHolder(M4_2()) } }

interface v3_2
class y3_2 : v3_2 { companion object { @JvmField val a = MeasurementFlag() } }
class w3_2 { companion object { @JvmField val r = FlagsHolder(y3_2()) } }

interface M3_2
class L3_2 : M3_2 { companion object { @JvmField val b = MeasurementFlag() } }
class J3 { companion object { @JvmField val r = FlagsHolder(L3_2()) } }

interface T3_2
class W3_2 : T3_2 { companion object { @JvmField val a = MeasurementFlag() } }
class U3_2 { companion object { @JvmField val r = FlagsHolder(W3_2()) } }

interface D4_2
class G4_2 : D4_2 { companion object { @JvmField val b = MeasurementFlag() } }
class E4_2 { companion object { @JvmField val r = FlagsHolder(G4_2()) } }

interface e4_2
class d4_2 : e4_2 { companion object { @JvmField val a = MeasurementFlag() } }
class b4_2 { companion object { @JvmField val r = FlagsHolder(d4_2()) } }

interface k4_2
class j4_2 : k4_2 { companion object { @JvmField val a = MeasurementFlag() } }
class h4_2 { companion object { @JvmField val r = FlagsHolder(j4_2()) } }

interface w4_2
/**
 * This is the four-flag case: d, a, e and g are separate instances, and each starts at null.
 */
class v4_2 : w4_2 { companion object { @JvmField val d = MeasurementFlag(); @JvmField val a = MeasurementFlag(); @JvmField val e = MeasurementFlag(); @JvmField val g = MeasurementFlag() } }
class t4_2 { companion object { @JvmField val r = FlagsHolder(v4_2()) } }

interface C4_2
class B4_2 : C4_2 { companion object { @JvmField val b = MeasurementFlag() } }
class z4_2 { companion object { @JvmField val r = FlagsHolder(B4_2()) } }

interface H3_2
class K3_2 : H3_2 { companion object { @JvmField val a = MeasurementFlag() } }
class I3_2 { companion object { @JvmField val r = FlagsHolder(K3_2()) } }

interface B3_2
class E3_2 : B3_2 { companion object { @JvmField val a = MeasurementFlag() } }
class C3_2 { companion object { @JvmField val r = FlagsHolder(E3_2()) } }
