/*
 * Wraps the integer value handles of the sb class in typed Java getters, setters and builders for
 * boolean, Date, float and String values and four kinds of integer ID, each in a single and a
 * multi form. A read gets a handle from GetAttrValue, GetInstanceAttrValue or
 * EvaluateExpressionInContext, pulls out the Java value, passes the handle to FreeAttrValue and
 * returns the value. A write builds a handle with a newAttrValue method. setAndFreeInstAttrValue
 * or addAndFreeInitialization then passes that handle to SetInstanceAttrValue or
 * AddInitialization, and after that to FreeAttrValue. The four ID kinds share one set of static
 * helpers, and an AttrValueID strategy object supplies the sb calls that differ by kind. Nothing
 * is kept between calls apart from the four constant strategy objects.
 */
package com.welrolin.sb;

import java.util.Calendar;
import java.util.Date;

/**
 * Most accessors come in pairs. The (cls, instance, attName) form calls GetAttributeID on every
 * call and passes the result to the (instance, att_id) form, so a caller that reuses an attribute
 * can look up its id once and then call the id form directly. The newAttrValue builders have only
 * the id form, and the eval methods have a single form.
 */
public class SBUtil {
	public static boolean getAttrValueBoolean(int cls, int instance, String attName) {
		return getAttrValueBoolean(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * Gets the handle through GetAttrValue with 0 as the third argument and converts it with
	 * GetAttrValueBoolean. Only after that is the handle passed to FreeAttrValue, so the read
	 * always happens on a handle this method has not yet handed on.
	 */
	public static boolean getAttrValueBoolean(int instance, int att_id) {
		int attr_value = sb.GetAttrValue(instance, att_id, 0);
		boolean value = sb.GetAttrValueBoolean(attr_value);
		sb.FreeAttrValue(attr_value);
		return value;
	}
	public static boolean getInstAttrValueBoolean(int cls, int instance, String attName) {
		return getInstAttrValueBoolean(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * Follows the same steps as the getter above, but the handle comes from GetInstanceAttrValue.
	 * The two getter families differ only in this call, and that holds for every value type in
	 * this class.
	 */
	public static boolean getInstAttrValueBoolean(int instance, int att_id) {
		int attr_value = sb.GetInstanceAttrValue(instance, att_id);
		boolean value = sb.GetAttrValueBoolean(attr_value);
		sb.FreeAttrValue(attr_value);
		return value;
	}
	/**
	 * Evaluates expr with instance as the context and passes att_id as the third argument. The
	 * resulting handle is read as a boolean and then passed to FreeAttrValue, in the same order as
	 * the getters.
	 */
	public static boolean evalBooleanExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		boolean retVal = sb.GetAttrValueBoolean(attr_value);
		sb.FreeAttrValue(attr_value);
		return retVal;
	}
	/**
	 * This method does not pass the returned handle to FreeAttrValue, so a caller outside this
	 * class that keeps the handle is left to do that. Inside this class the handle goes straight
	 * to setAndFreeInstAttrValue or addAndFreeInitialization, and both of those pass it on.
	 */
	public static int newAttrValueBoolean(int att_id, boolean val) {
		int attr_value = sb.NewAttrValue(att_id);
		sb.SetAttrValueBoolean(attr_value, val);
		return attr_value;
	}
	public static void setInstAttrValueBoolean(int cls, int instance, String attName, boolean val) {
		setInstAttrValueBoolean(instance, sb.GetAttributeID(cls, attName), val);
	}
	/**
	 * Builds the value and stores it in one expression, so the built handle never leaves this
	 * call.
	 */
	public static void setInstAttrValueBoolean(int instance, int att_id, boolean val) {
		setAndFreeInstAttrValue(instance, newAttrValueBoolean(att_id, val));
	}
	public static void addInitializationBoolean(int cls, int instance, String attName, boolean val) {
		addInitializationBoolean(instance, sb.GetAttributeID(cls, attName), val);
	}
	/**
	 * Works like setInstAttrValueBoolean, but the built value goes to AddInitialization instead of
	 * SetInstanceAttrValue.
	 */
	public static void addInitializationBoolean(int instance, int att_id, boolean val) {
		addAndFreeInitialization(instance, newAttrValueBoolean(att_id, val));
	}
	public static boolean[] getAttrValueMultiBoolean(int cls, int instance, String attName) {
		return getAttrValueMultiBoolean(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * returnAttrValueMultiBoolean takes over the handle and passes it to FreeAttrValue itself, so
	 * no release call appears here or in the other multi getters.
	 */
	public static boolean[] getAttrValueMultiBoolean(int instance, int att_id) {
		return returnAttrValueMultiBoolean(sb.GetAttrValue(instance, att_id, 0));
	}
	public static boolean[] getInstAttrValueMultiBoolean(int cls, int instance, String attName) {
		return getInstAttrValueMultiBoolean(instance, sb.GetAttributeID(cls, attName));
	}
	public static boolean[] getInstAttrValueMultiBoolean(int instance, int att_id) {
		return returnAttrValueMultiBoolean(sb.GetInstanceAttrValue(instance, att_id));
	}
	public static boolean[] evalMultiBooleanExpression(int instance, String expr, int att_id) {
		return returnAttrValueMultiBoolean(sb.EvaluateExpressionInContext(instance, expr, att_id));
	}
	/**
	 * Appends every element in array order, false ones included, because nothing is filtered here.
	 * An empty array returns the handle without any Append call, and a null array throws
	 * NullPointerException at array.length.
	 */
	public static int newAttrValueMultiBoolean(int att_id, boolean[] array) {
		int attr_value = sb.NewAttrValue(att_id);
		for (int i = 0; i < array.length; i++) {
			sb.AppendMultiAttrValueBoolean(attr_value, array[i]);
		}
		return attr_value;
	}
	public static void setInstAttrValueMultiBoolean(int cls, int instance, String attName, boolean[] array) {
		setInstAttrValueMultiBoolean(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void setInstAttrValueMultiBoolean(int instance, int att_id, boolean[] array) {
		setAndFreeInstAttrValue(instance, newAttrValueMultiBoolean(att_id, array));
	}
	public static void addInitializationMultiBoolean(int cls, int instance, String attName, boolean[] array) {
		addInitializationMultiBoolean(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void addInitializationMultiBoolean(int instance, int att_id, boolean[] array) {
		addAndFreeInitialization(instance, newAttrValueMultiBoolean(att_id, array));
	}
	/**
	 * Sizes the result array from Count on the iterator and then calls NextBooleanVal exactly that
	 * many times, so the array length always equals the count. For example, a count of 3 gives
	 * three calls that fill indices 0, 1 and 2. The iterator goes to FreeIterator before the value
	 * handle it came from goes to FreeAttrValue.
	 */
	static boolean[] returnAttrValueMultiBoolean(int attr_value) {
		int iter = sb.GetAttrValueMultiBoolean(attr_value);
		boolean[] ret = new boolean[sb.Count(iter)];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = sb.NextBooleanVal(iter);
		}
		sb.FreeIterator(iter);
		sb.FreeAttrValue(attr_value);
		return ret;
	}

    /**
     * Builds a java.util.Date from a date handle but does not pass the handle to FreeAttrValue.
     * Each of its three callers does that after this method returns.
     */
    private static Date sb_GetAttrValueDate(int attr_value) {
        // The one-element arrays act as out parameters: they are handed to GetAttrValueDate, and
        // the six fields are read back from index 0 after the call.
        int[] year = new int[1], month = new int[1], day = new int[1];
        int[] hour = new int[1], min = new int[1], sec = new int[1];

        sb.GetAttrValueDate(attr_value, year, month, day, hour, min, sec);
        // Widens two-digit years around a pivot of 80. For example, 5 becomes 2005, 79 becomes
        // 2079, 80 becomes 1980 and 99 becomes 1999. Years of 100 or more pass through unchanged.
        if (year[0] < 100) {
            year[0] += (year[0] < 80) ? 2000 : 1900;
        }
        // Calendar.getInstance uses the JVM default time zone, so the fields are taken as local
        // wall-clock time. newAttrValueDate also uses the default zone, so reading and writing
        // treat the fields in the same zone.
        Calendar cal = Calendar.getInstance();
        // Calendar months start at zero while the native value starts at one, so March arrives as
        // 3 and is passed as 2. Milliseconds are set to zero, since the native value has none.
        cal.set(year[0], month[0]-1, day[0], hour[0], min[0], sec[0]);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
	public static Date getAttrValueDate(int cls, int instance, String attName) {
		return getAttrValueDate(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * The Date is fully built before the handle goes to FreeAttrValue. The instance getter and
	 * evalDateExpression below keep the same order.
	 */
	public static Date getAttrValueDate(int instance, int att_id) {
		int attr_value = sb.GetAttrValue(instance, att_id, 0);
        Date value = sb_GetAttrValueDate(attr_value);
		sb.FreeAttrValue(attr_value);
		return value;
	}
	public static Date getInstAttrValueDate(int cls, int instance, String attName) {
		return getInstAttrValueDate(instance, sb.GetAttributeID(cls, attName));
	}
	public static Date getInstAttrValueDate(int instance, int att_id) {
		int attr_value = sb.GetInstanceAttrValue(instance, att_id);
		Date value = sb_GetAttrValueDate(attr_value);
		sb.FreeAttrValue(attr_value);
		return value;
	}
	public static Date evalDateExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		Date retVal = sb_GetAttrValueDate(attr_value);
		sb.FreeAttrValue(attr_value);
		return retVal;
	}
	/**
	 * Splits the Date into calendar fields in the default time zone and passes them to
	 * SetAttrValueDate. A null date throws NullPointerException from setTime.
	 */
	public static int newAttrValueDate(int att_id, Date date) {
		int attr_value = sb.NewAttrValue(att_id);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding one turns March from 2 into 3. This undoes
        // the minus one applied when reading.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY gives the 24-hour value, so 3 PM is sent as 15. Milliseconds are never read,
        // so sub-second precision is dropped.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // Applies the same pivot as the reader. A Date in year 45 is sent as 2045 and one in year
        // 95 as 1995, so such early dates do not keep their literal year. Years of 100 or more go
        // out unchanged.
        if (year < 100) {
            year += (year < 80) ? 2000 : 1900;
        }
		sb.SetAttrValueDate(attr_value, year, month, day, hour, minute, second);
		return attr_value;
	}
	public static void setInstAttrValueDate(int cls, int instance, String attName, Date val) {
		setInstAttrValueDate(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void setInstAttrValueDate(int instance, int att_id, Date val) {
		setAndFreeInstAttrValue(instance, newAttrValueDate(att_id, val));
	}
	public static void addInitializationDate(int cls, int instance, String attName, Date val) {
		addInitializationDate(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void addInitializationDate(int instance, int att_id, Date val) {
		addAndFreeInitialization(instance, newAttrValueDate(att_id, val));
	}
	public static float getAttrValueFloat(int cls, int instance, String attName) {
		return getAttrValueFloat(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * Has the same handle order as getAttrValueBoolean, with GetAttrValueFloat as the converter:
	 * get the handle, read the value, pass the handle to FreeAttrValue.
	 */
	public static float getAttrValueFloat(int instance, int att_id) {
		int attr_value = sb.GetAttrValue(instance, att_id, 0);
		float value = sb.GetAttrValueFloat(attr_value);
		sb.FreeAttrValue(attr_value);
		return value;
	}
	public static float getInstAttrValueFloat(int cls, int instance, String attName) {
		return getInstAttrValueFloat(instance, sb.GetAttributeID(cls, attName));
	}
	public static float getInstAttrValueFloat(int instance, int att_id) {
		int attr_value = sb.GetInstanceAttrValue(instance, att_id);
		float value = sb.GetAttrValueFloat(attr_value);
		sb.FreeAttrValue(attr_value);
		return value;
	}
	public static float evalFloatExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		float retVal = sb.GetAttrValueFloat(attr_value);
		sb.FreeAttrValue(attr_value);
		return retVal;
	}
	/**
	 * Like the other single builders, this returns a handle that is not passed to FreeAttrValue.
	 * The set and add methods below route it through the shared freeing helpers.
	 */
	public static int newAttrValueFloat(int att_id, float val) {
		int attr_value = sb.NewAttrValue(att_id);
		sb.SetAttrValueFloat(attr_value, val);
		return attr_value;
	}
	public static void setInstAttrValueFloat(int cls, int instance, String attName, float val) {
		setInstAttrValueFloat(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void setInstAttrValueFloat(int instance, int att_id, float val) {
		setAndFreeInstAttrValue(instance, newAttrValueFloat(att_id, val));
	}
	public static void addInitializationFloat(int cls, int instance, String attName, float val) {
		addInitializationFloat(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void addInitializationFloat(int instance, int att_id, float val) {
		addAndFreeInitialization(instance, newAttrValueFloat(att_id, val));
	}
	public static float[] getAttrValueMultiFloat(int cls, int instance, String attName) {
		return getAttrValueMultiFloat(instance, sb.GetAttributeID(cls, attName));
	}
	public static float[] getAttrValueMultiFloat(int instance, int att_id) {
		return returnAttrValueMultiFloat(sb.GetAttrValue(instance, att_id, 0));
	}
	public static float[] getInstAttrValueMultiFloat(int cls, int instance, String attName) {
		return getInstAttrValueMultiFloat(instance, sb.GetAttributeID(cls, attName));
	}
	public static float[] getInstAttrValueMultiFloat(int instance, int att_id) {
		return returnAttrValueMultiFloat(sb.GetInstanceAttrValue(instance, att_id));
	}
	public static float[] evalMultiFloatExpression(int instance, String expr, int att_id) {
		return returnAttrValueMultiFloat(sb.EvaluateExpressionInContext(instance, expr, att_id));
	}
	/**
	 * Appends each float in array order with no filtering, so zero and negative values are
	 * appended too. An empty array produces no Append call.
	 */
	public static int newAttrValueMultiFloat(int att_id, float[] array) {
		int attr_value = sb.NewAttrValue(att_id);
		for (int i = 0; i < array.length; i++) {
			sb.AppendMultiAttrValueFloat(attr_value, array[i]);
		}
		return attr_value;
	}
	public static void setInstAttrValueMultiFloat(int cls, int instance, String attName, float[] array) {
		setInstAttrValueMultiFloat(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void setInstAttrValueMultiFloat(int instance, int att_id, float[] array) {
		setAndFreeInstAttrValue(instance, newAttrValueMultiFloat(att_id, array));
	}
	public static void addInitializationMultiFloat(int cls, int instance, String attName, float[] array) {
		addInitializationMultiFloat(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void addInitializationMultiFloat(int instance, int att_id, float[] array) {
		addAndFreeInitialization(instance, newAttrValueMultiFloat(att_id, array));
	}
	/**
	 * Count fixes the array length before any read, and NextFloatVal is then called once per slot.
	 * The iterator is released before the value handle, in the same order as the boolean reader.
	 */
	static float[] returnAttrValueMultiFloat(int attr_value) {
		int iter = sb.GetAttrValueMultiFloat(attr_value);
		float[] ret = new float[sb.Count(iter)];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = sb.NextFloatVal(iter);
		}
		sb.FreeIterator(iter);
		sb.FreeAttrValue(attr_value);
		return ret;
	}
	public static String getAttrValueString(int cls, int instance, String attName) {
		return getAttrValueString(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * The String is taken from the handle before FreeAttrValue is called, following the order of
	 * every other single getter here.
	 */
	public static String getAttrValueString(int instance, int att_id) {
		int attr_value = sb.GetAttrValue(instance, att_id, 0);
		String value = sb.GetAttrValueString(attr_value);
		sb.FreeAttrValue(attr_value);
		return value;
	}
	public static String getInstAttrValueString(int cls, int instance, String attName) {
		return getInstAttrValueString(instance, sb.GetAttributeID(cls, attName));
	}
	public static String getInstAttrValueString(int instance, int att_id) {
		int attr_value = sb.GetInstanceAttrValue(instance, att_id);
		String value = sb.GetAttrValueString(attr_value);
		sb.FreeAttrValue(attr_value);
		return value;
	}
	public static String evalStringExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		String retVal = sb.GetAttrValueString(attr_value);
		sb.FreeAttrValue(attr_value);
		return retVal;
	}
	/**
	 * Passes val to SetAttrValueString exactly as given, with no null or length check in this
	 * method.
	 */
	public static int newAttrValueString(int att_id, String val) {
		int attr_value = sb.NewAttrValue(att_id);
		sb.SetAttrValueString(attr_value, val);
		return attr_value;
	}
	public static void setInstAttrValueString(int cls, int instance, String attName, String val) {
		setInstAttrValueString(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void setInstAttrValueString(int instance, int att_id, String val) {
		setAndFreeInstAttrValue(instance, newAttrValueString(att_id, val));
	}
	public static void addInitializationString(int cls, int instance, String attName, String val) {
		addInitializationString(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void addInitializationString(int instance, int att_id, String val) {
		addAndFreeInitialization(instance, newAttrValueString(att_id, val));
	}
	public static String[] getAttrValueMultiString(int cls, int instance, String attName) {
		return getAttrValueMultiString(instance, sb.GetAttributeID(cls, attName));
	}
	public static String[] getAttrValueMultiString(int instance, int att_id) {
		return returnAttrValueMultiString(sb.GetAttrValue(instance, att_id, 0));
	}
	public static String[] getInstAttrValueMultiString(int cls, int instance, String attName) {
		return getInstAttrValueMultiString(instance, sb.GetAttributeID(cls, attName));
	}
	public static String[] getInstAttrValueMultiString(int instance, int att_id) {
		return returnAttrValueMultiString(sb.GetInstanceAttrValue(instance, att_id));
	}
	public static String[] evalMultiStringExpression(int instance, String expr, int att_id) {
		return returnAttrValueMultiString(sb.EvaluateExpressionInContext(instance, expr, att_id));
	}
	/**
	 * Appends each element in order with no check on it, so null entries reach
	 * AppendMultiAttrValueString as they are.
	 */
	public static int newAttrValueMultiString(int att_id, String[] array) {
		int attr_value = sb.NewAttrValue(att_id);
		for (int i = 0; i < array.length; i++) {
			sb.AppendMultiAttrValueString(attr_value, array[i]);
		}
		return attr_value;
	}
	public static void setInstAttrValueMultiString(int cls, int instance, String attName, String[] array) {
		setInstAttrValueMultiString(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void setInstAttrValueMultiString(int instance, int att_id, String[] array) {
		setAndFreeInstAttrValue(instance, newAttrValueMultiString(att_id, array));
	}
	public static void addInitializationMultiString(int cls, int instance, String attName, String[] array) {
		addInitializationMultiString(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void addInitializationMultiString(int instance, int att_id, String[] array) {
		addAndFreeInitialization(instance, newAttrValueMultiString(att_id, array));
	}
	/**
	 * Every NextStringVal call also receives MAXSTRLEN as its second argument. The count-then-read
	 * loop and the release order match returnAttrValueMultiBoolean.
	 */
	static String[] returnAttrValueMultiString(int attr_value) {
		int iter = sb.GetAttrValueMultiString(attr_value);
		String[] ret = new String[sb.Count(iter)];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = sb.NextStringVal(iter, sb.MAXSTRLEN);
		}
		sb.FreeIterator(iter);
		sb.FreeAttrValue(attr_value);
		return ret;
	}
	/**
	 * Strategy for the four integer-ID kinds. Each implementation maps these four operations to
	 * the sb calls for its kind, so returnAttrValueID, newAttrValueID and the other helpers at the
	 * end of the class serve all four kinds with one body each.
	 */
	static abstract class AttrValueID {
		public abstract int getAttrValueID(int attr_value);
		public abstract void setAttrValueID(int attr_value, int val);
		public abstract int getAttrValueMultiID(int attr_value);
		public abstract void appendAttrValueID(int attr_value, int val);
	}
	/**
	 * Strategy for the component kind. It holds no fields, so this one static final instance
	 * serves every component call.
	 */
	static final AttrValueID ATTRVALUECOMPONENT = new AttrValueID() {
		public int getAttrValueID(int attr_value) { return sb.GetAttrValueComponent(attr_value); }
		public void setAttrValueID(int attr_value, int val) { sb.SetAttrValueComponent(attr_value, val); }
		public int getAttrValueMultiID(int attr_value) { return sb.GetAttrValueMultiComponent(attr_value); }
		public void appendAttrValueID(int attr_value, int val) { sb.AppendMultiAttrValueComponent(attr_value, val); }
	};
	public static int getAttrValueComponent(int cls, int instance, String attName) {
		return getAttrValueComponent(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * The handle goes straight into returnAttrValueID, which reads the ID through the strategy and
	 * then passes the handle to FreeAttrValue.
	 */
	public static int getAttrValueComponent(int instance, int att_id) {
		return returnAttrValueID(ATTRVALUECOMPONENT, sb.GetAttrValue(instance, att_id, 0));
	}
	public static int getInstAttrValueComponent(int cls, int instance, String attName) {
		return getInstAttrValueComponent(instance, sb.GetAttributeID(cls, attName));
	}
	public static int getInstAttrValueComponent(int instance, int att_id) {
		return returnAttrValueID(ATTRVALUECOMPONENT, sb.GetInstanceAttrValue(instance, att_id));
	}
	/**
	 * Holds the handle in a local first, which has the same effect as passing the call inline:
	 * returnAttrValueID reads the value and passes the handle on.
	 */
	public static int evalComponentExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		return returnAttrValueID(ATTRVALUECOMPONENT, attr_value);
	}
	/**
	 * When val is 0, newAttrValueID skips the set call, so the handle comes back exactly as
	 * NewAttrValue produced it.
	 */
	public static int newAttrValueComponent(int att_id, int val) {
		return newAttrValueID(ATTRVALUECOMPONENT, att_id, val);
	}
	public static void setInstAttrValueComponent(int cls, int instance, String attName, int val) {
		setInstAttrValueComponent(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void setInstAttrValueComponent(int instance, int att_id, int val) {
		setInstAttrValueID(ATTRVALUECOMPONENT, instance, att_id, val);
	}
	public static void addInitializationComponent(int cls, int instance, String attName, int val) {
		addInitializationComponent(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void addInitializationComponent(int instance, int att_id, int val) {
		addInitializationID(ATTRVALUECOMPONENT, instance, att_id, val);
	}
	public static int[] getAttrValueMultiComponent(int cls, int instance, String attName) {
		return getAttrValueMultiComponent(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * returnAttrValueMultiID reads every element with the plain Next call and passes the handle to
	 * FreeAttrValue, just like the typed multi readers.
	 */
	public static int[] getAttrValueMultiComponent(int instance, int att_id) {
		return returnAttrValueMultiID(ATTRVALUECOMPONENT, sb.GetAttrValue(instance, att_id, 0));
	}
	public static int[] getInstAttrValueMultiComponent(int cls, int instance, String attName) {
		return getInstAttrValueMultiComponent(instance, sb.GetAttributeID(cls, attName));
	}
	public static int[] getInstAttrValueMultiComponent(int instance, int att_id) {
		return returnAttrValueMultiID(ATTRVALUECOMPONENT, sb.GetInstanceAttrValue(instance, att_id));
	}
	public static int[] evalMultiComponentExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		return returnAttrValueMultiID(ATTRVALUECOMPONENT, attr_value);
	}
	/**
	 * Zero entries are skipped by newAttrValueMultiID. For example, {4, 0, 9} appends only 4 and
	 * 9.
	 */
	public static int newAttrValueMultiComponent(int att_id, int[] array) {
		return newAttrValueMultiID(ATTRVALUECOMPONENT, att_id, array);
	}
	public static void setInstAttrValueMultiComponent(int cls, int instance, String attName, int[] array) {
		setInstAttrValueMultiComponent(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void setInstAttrValueMultiComponent(int instance, int att_id, int[] array) {
		setInstAttrValueMultiID(ATTRVALUECOMPONENT, instance, att_id, array);
	}
	public static void addInitializationMultiComponent(int cls, int instance, String attName, int[] array) {
		addInitializationMultiComponent(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void addInitializationMultiComponent(int instance, int att_id, int[] array) {
		addInitializationMultiID(ATTRVALUECOMPONENT, instance, att_id, array);
	}
	/**
	 * Strategy for the class kind. Only its four forwarding targets differ from the component
	 * strategy.
	 */
	static final AttrValueID ATTRVALUECLASS = new AttrValueID() {
		public int getAttrValueID(int attr_value) { return sb.GetAttrValueClass(attr_value); }
		public void setAttrValueID(int attr_value, int val) { sb.SetAttrValueClass(attr_value, val); }
		public int getAttrValueMultiID(int attr_value) { return sb.GetAttrValueMultiClass(attr_value); }
		public void appendAttrValueID(int attr_value, int val) { sb.AppendMultiAttrValueClass(attr_value, val); }
	};
	public static int getAttrValueClass(int cls, int instance, String attName) {
		return getAttrValueClass(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * Reads a single class ID through the shared helper, with the same handle order as the
	 * component getter.
	 */
	public static int getAttrValueClass(int instance, int att_id) {
		return returnAttrValueID(ATTRVALUECLASS, sb.GetAttrValue(instance, att_id, 0));
	}
	public static int getInstAttrValueClass(int cls, int instance, String attName) {
		return getInstAttrValueClass(instance, sb.GetAttributeID(cls, attName));
	}
	public static int getInstAttrValueClass(int instance, int att_id) {
		return returnAttrValueID(ATTRVALUECLASS, sb.GetInstanceAttrValue(instance, att_id));
	}
	public static int evalClassExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		return returnAttrValueID(ATTRVALUECLASS, attr_value);
	}
	/**
	 * A val of 0 gives a handle with no SetAttrValueClass call, the same as for the other three ID
	 * kinds.
	 */
	public static int newAttrValueClass(int att_id, int val) {
		return newAttrValueID(ATTRVALUECLASS, att_id, val);
	}
	public static void setInstAttrValueClass(int cls, int instance, String attName, int val) {
		setInstAttrValueClass(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void setInstAttrValueClass(int instance, int att_id, int val) {
		setInstAttrValueID(ATTRVALUECLASS, instance, att_id, val);
	}
	public static void addInitializationClass(int cls, int instance, String attName, int val) {
		addInitializationClass(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void addInitializationClass(int instance, int att_id, int val) {
		addInitializationID(ATTRVALUECLASS, instance, att_id, val);
	}
	public static int[] getAttrValueMultiClass(int cls, int instance, String attName) {
		return getAttrValueMultiClass(instance, sb.GetAttributeID(cls, attName));
	}
	public static int[] getAttrValueMultiClass(int instance, int att_id) {
		return returnAttrValueMultiID(ATTRVALUECLASS, sb.GetAttrValue(instance, att_id, 0));
	}
	public static int[] getInstAttrValueMultiClass(int cls, int instance, String attName) {
		return getInstAttrValueMultiClass(instance, sb.GetAttributeID(cls, attName));
	}
	public static int[] getInstAttrValueMultiClass(int instance, int att_id) {
		return returnAttrValueMultiID(ATTRVALUECLASS, sb.GetInstanceAttrValue(instance, att_id));
	}
	public static int[] evalMultiClassExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		return returnAttrValueMultiID(ATTRVALUECLASS, attr_value);
	}
	/**
	 * Zero entries are dropped before any AppendMultiAttrValueClass call, so {0, 3} appends only
	 * 3.
	 */
	public static int newAttrValueMultiClass(int att_id, int[] array) {
		return newAttrValueMultiID(ATTRVALUECLASS, att_id, array);
	}
	public static void setInstAttrValueMultiClass(int cls, int instance, String attName, int[] array) {
		setInstAttrValueMultiClass(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void setInstAttrValueMultiClass(int instance, int att_id, int[] array) {
		setInstAttrValueMultiID(ATTRVALUECLASS, instance, att_id, array);
	}
	public static void addInitializationMultiClass(int cls, int instance, String attName, int[] array) {
		addInitializationMultiClass(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void addInitializationMultiClass(int instance, int att_id, int[] array) {
		addInitializationMultiID(ATTRVALUECLASS, instance, att_id, array);
	}
	/**
	 * Strategy for the instance kind. Like the others it is stateless and shared.
	 */
	static final AttrValueID ATTRVALUEINSTANCE = new AttrValueID() {
		public int getAttrValueID(int attr_value) { return sb.GetAttrValueInstance(attr_value); }
		public void setAttrValueID(int attr_value, int val) { sb.SetAttrValueInstance(attr_value, val); }
		public int getAttrValueMultiID(int attr_value) { return sb.GetAttrValueMultiInstance(attr_value); }
		public void appendAttrValueID(int attr_value, int val) { sb.AppendMultiAttrValueInstance(attr_value, val); }
	};
	public static int getAttrValueInstance(int cls, int instance, String attName) {
		return getAttrValueInstance(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * The instance parameter names the object to read from. It is a different thing from the ID
	 * this method returns.
	 */
	public static int getAttrValueInstance(int instance, int att_id) {
		return returnAttrValueID(ATTRVALUEINSTANCE, sb.GetAttrValue(instance, att_id, 0));
	}
	public static int getInstAttrValueInstance(int cls, int instance, String attName) {
		return getInstAttrValueInstance(instance, sb.GetAttributeID(cls, attName));
	}
	public static int getInstAttrValueInstance(int instance, int att_id) {
		return returnAttrValueID(ATTRVALUEINSTANCE, sb.GetInstanceAttrValue(instance, att_id));
	}
	public static int evalInstanceExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		return returnAttrValueID(ATTRVALUEINSTANCE, attr_value);
	}
	public static int newAttrValueInstance(int att_id, int val) {
		return newAttrValueID(ATTRVALUEINSTANCE, att_id, val);
	}
	public static void setInstAttrValueInstance(int cls, int instance, String attName, int val) {
		setInstAttrValueInstance(instance, sb.GetAttributeID(cls, attName), val);
	}
	/**
	 * Routes through setInstAttrValueID, so the built handle reaches SetInstanceAttrValue and then
	 * FreeAttrValue without the caller ever holding it.
	 */
	public static void setInstAttrValueInstance(int instance, int att_id, int val) {
		setInstAttrValueID(ATTRVALUEINSTANCE, instance, att_id, val);
	}
	public static void addInitializationInstance(int cls, int instance, String attName, int val) {
		addInitializationInstance(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void addInitializationInstance(int instance, int att_id, int val) {
		addInitializationID(ATTRVALUEINSTANCE, instance, att_id, val);
	}
	public static int[] getAttrValueMultiInstance(int cls, int instance, String attName) {
		return getAttrValueMultiInstance(instance, sb.GetAttributeID(cls, attName));
	}
	public static int[] getAttrValueMultiInstance(int instance, int att_id) {
		return returnAttrValueMultiID(ATTRVALUEINSTANCE, sb.GetAttrValue(instance, att_id, 0));
	}
	public static int[] getInstAttrValueMultiInstance(int cls, int instance, String attName) {
		return getInstAttrValueMultiInstance(instance, sb.GetAttributeID(cls, attName));
	}
	public static int[] getInstAttrValueMultiInstance(int instance, int att_id) {
		return returnAttrValueMultiID(ATTRVALUEINSTANCE, sb.GetInstanceAttrValue(instance, att_id));
	}
	public static int[] evalMultiInstanceExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		return returnAttrValueMultiID(ATTRVALUEINSTANCE, attr_value);
	}
	/**
	 * Zero entries are skipped here as well, so the number of appended IDs can be lower than
	 * array.length.
	 */
	public static int newAttrValueMultiInstance(int att_id, int[] array) {
		return newAttrValueMultiID(ATTRVALUEINSTANCE, att_id, array);
	}
	public static void setInstAttrValueMultiInstance(int cls, int instance, String attName, int[] array) {
		setInstAttrValueMultiInstance(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void setInstAttrValueMultiInstance(int instance, int att_id, int[] array) {
		setInstAttrValueMultiID(ATTRVALUEINSTANCE, instance, att_id, array);
	}
	public static void addInitializationMultiInstance(int cls, int instance, String attName, int[] array) {
		addInitializationMultiInstance(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void addInitializationMultiInstance(int instance, int att_id, int[] array) {
		addInitializationMultiID(ATTRVALUEINSTANCE, instance, att_id, array);
	}
	/**
	 * Strategy for the resource kind, the last of the four AttrValueID constants in this class.
	 */
	static final AttrValueID ATTRVALUERESOURCE = new AttrValueID() {
		public int getAttrValueID(int attr_value) { return sb.GetAttrValueResource(attr_value); }
		public void setAttrValueID(int attr_value, int val) { sb.SetAttrValueResource(attr_value, val); }
		public int getAttrValueMultiID(int attr_value) { return sb.GetAttrValueMultiResource(attr_value); }
		public void appendAttrValueID(int attr_value, int val) { sb.AppendMultiAttrValueResource(attr_value, val); }
	};
	public static int getAttrValueResource(int cls, int instance, String attName) {
		return getAttrValueResource(instance, sb.GetAttributeID(cls, attName));
	}
	/**
	 * Reads a single resource ID through returnAttrValueID, which also passes the handle to
	 * FreeAttrValue.
	 */
	public static int getAttrValueResource(int instance, int att_id) {
		return returnAttrValueID(ATTRVALUERESOURCE, sb.GetAttrValue(instance, att_id, 0));
	}
	public static int getInstAttrValueResource(int cls, int instance, String attName) {
		return getInstAttrValueResource(instance, sb.GetAttributeID(cls, attName));
	}
	public static int getInstAttrValueResource(int instance, int att_id) {
		return returnAttrValueID(ATTRVALUERESOURCE, sb.GetInstanceAttrValue(instance, att_id));
	}
	public static int evalResourceExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		return returnAttrValueID(ATTRVALUERESOURCE, attr_value);
	}
	/**
	 * A val of 0 gives a handle with no SetAttrValueResource call. Any nonzero value, negatives
	 * included, is set.
	 */
	public static int newAttrValueResource(int att_id, int val) {
		return newAttrValueID(ATTRVALUERESOURCE, att_id, val);
	}
	public static void setInstAttrValueResource(int cls, int instance, String attName, int val) {
		setInstAttrValueResource(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void setInstAttrValueResource(int instance, int att_id, int val) {
		setInstAttrValueID(ATTRVALUERESOURCE, instance, att_id, val);
	}
	public static void addInitializationResource(int cls, int instance, String attName, int val) {
		addInitializationResource(instance, sb.GetAttributeID(cls, attName), val);
	}
	public static void addInitializationResource(int instance, int att_id, int val) {
		addInitializationID(ATTRVALUERESOURCE, instance, att_id, val);
	}
	public static int[] getAttrValueMultiResource(int cls, int instance, String attName) {
		return getAttrValueMultiResource(instance, sb.GetAttributeID(cls, attName));
	}
	public static int[] getAttrValueMultiResource(int instance, int att_id) {
		return returnAttrValueMultiID(ATTRVALUERESOURCE, sb.GetAttrValue(instance, att_id, 0));
	}
	public static int[] getInstAttrValueMultiResource(int cls, int instance, String attName) {
		return getInstAttrValueMultiResource(instance, sb.GetAttributeID(cls, attName));
	}
	public static int[] getInstAttrValueMultiResource(int instance, int att_id) {
		return returnAttrValueMultiID(ATTRVALUERESOURCE, sb.GetInstanceAttrValue(instance, att_id));
	}
	public static int[] evalMultiResourceExpression(int instance, String expr, int att_id) {
		int attr_value = sb.EvaluateExpressionInContext(instance, expr, att_id);
		return returnAttrValueMultiID(ATTRVALUERESOURCE, attr_value);
	}
	/**
	 * Each nonzero entry is appended in array order through AppendMultiAttrValueResource.
	 */
	public static int newAttrValueMultiResource(int att_id, int[] array) {
		return newAttrValueMultiID(ATTRVALUERESOURCE, att_id, array);
	}
	public static void setInstAttrValueMultiResource(int cls, int instance, String attName, int[] array) {
		setInstAttrValueMultiResource(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void setInstAttrValueMultiResource(int instance, int att_id, int[] array) {
		setInstAttrValueMultiID(ATTRVALUERESOURCE, instance, att_id, array);
	}
	public static void addInitializationMultiResource(int cls, int instance, String attName, int[] array) {
		addInitializationMultiResource(instance, sb.GetAttributeID(cls, attName), array);
	}
	public static void addInitializationMultiResource(int instance, int att_id, int[] array) {
		addInitializationMultiID(ATTRVALUERESOURCE, instance, att_id, array);
	}
	/**
	 * The shared single-ID reader. The strategy pulls out the int first, and only then is the
	 * handle passed to FreeAttrValue, so the read always comes before the handle is handed on.
	 */
	static int returnAttrValueID(AttrValueID impl, int attr_value) {
		int ret = impl.getAttrValueID(attr_value);
		sb.FreeAttrValue(attr_value);
		return ret;
	}
	/**
	 * Only a nonzero val triggers setAttrValueID. A negative val such as -1 counts as nonzero and
	 * is set, while 0 leaves the handle with no set call.
	 */
	static int newAttrValueID(AttrValueID impl, int att_id, int val) {
		int attr_value = sb.NewAttrValue(att_id);
		if (val != 0) impl.setAttrValueID(attr_value, val);
		return attr_value;
	}
	static void setInstAttrValueID(AttrValueID impl, int instance, int att_id, int val) {
		setAndFreeInstAttrValue(instance, newAttrValueID(impl, att_id, val));
	}
	/**
	 * The single write path behind every set method. The handle goes to SetInstanceAttrValue and
	 * then to FreeAttrValue, so the caller gives the handle up when passing it here.
	 */
	static void setAndFreeInstAttrValue(int instance, int attr_value) {
		sb.SetInstanceAttrValue(instance, attr_value);
		sb.FreeAttrValue(attr_value);
	}
	static void addInitializationID(AttrValueID impl, int instance, int att_id, int val) {
		addAndFreeInitialization(instance, newAttrValueID(impl, att_id, val));
	}
	/**
	 * The counterpart of setAndFreeInstAttrValue for initializations. After AddInitialization
	 * returns, the handle is passed to FreeAttrValue, so it is not reused by any method in this
	 * class.
	 */
	static void addAndFreeInitialization(int instance, int attr_value) {
		sb.AddInitialization(instance, attr_value);
		sb.FreeAttrValue(attr_value);
	}
	/**
	 * Works like the typed multi readers, except that every kind uses the plain Next call on the
	 * iterator. Only the source of the iterator differs by strategy.
	 */
	static int[] returnAttrValueMultiID(AttrValueID impl, int attr_value) {
		int iter = impl.getAttrValueMultiID(attr_value);
		int[] ret = new int[sb.Count(iter)];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = sb.Next(iter);
		}
		sb.FreeIterator(iter);
		sb.FreeAttrValue(attr_value);
		return ret;
	}
	/**
	 * Zero entries are skipped, so fewer values can be appended than array.length. For example,
	 * {0, 0} appends nothing and returns a handle with no Append calls, while a null array throws
	 * NullPointerException at array.length.
	 */
	static int newAttrValueMultiID(AttrValueID impl, int att_id, int[] array) {
		int attr_value = sb.NewAttrValue(att_id);
		for (int i = 0; i < array.length; i++) {
			if (array[i] != 0) impl.appendAttrValueID(attr_value, array[i]);
		}
		return attr_value;
	}
	/**
	 * Builds the multi value through the strategy and hands it to setAndFreeInstAttrValue, so the
	 * handle does not outlive this call.
	 */
	static void setInstAttrValueMultiID(AttrValueID impl, int instance, int att_id, int[] array) {
		setAndFreeInstAttrValue(instance, newAttrValueMultiID(impl, att_id, array));
	}
	/**
	 * Builds the multi value the same way and passes it to addAndFreeInitialization, which passes
	 * it to AddInitialization and then to FreeAttrValue.
	 */
	static void addInitializationMultiID(AttrValueID impl, int instance, int att_id, int[] array) {
		addAndFreeInitialization(instance, newAttrValueMultiID(impl, att_id, array));
	}
}
