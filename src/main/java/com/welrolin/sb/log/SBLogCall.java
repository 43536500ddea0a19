/*
 * Calls one of several hundred operations chosen by a string name, taking its arguments from an
 * Object array and returning its result as an Object, so one entry point can reach every operation
 * listed below. A static Hashtable, filled once when the class initializes, maps each name to an
 * int id. dispatchSBCall looks the name up, switches on the id, casts each array element to the
 * type that operation expects and calls the matching method on sb. Some values are unboxed with
 * intValue, floatValue or booleanValue before the call and others are passed on as wrapper
 * objects. A primitive result is boxed as Integer, Float or Boolean, a String or other object is
 * returned as it is, and a void call leaves the result null. The table and the switch must agree,
 * because the id put for a name is the case label that serves it.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.SBListener;
import com.welrolin.sb.sb;

import java.util.Hashtable;

public class SBLogCall {
  
  /**
   * A raw Hashtable from method name (String) to id (Integer); it is raw because dispatchSBCall
   * casts each value it reads back to Integer. Hashtable's default load factor is 0.75, so a
   * capacity of 1000 gives a threshold of 750, and putting the 791 entries below passes that once,
   * rehashing the table once during class initialization. The field is private and static and is
   * written only in the initializer, so every call shares the same table and only reads from it.
   */
  private static Hashtable   methodHash = new Hashtable(1000);
  static {
    // Ids rise by one with each put from 0 through 787, skip 788 to 790, and end with 791 to 793,
    // which makes 791 names. Keys are matched with String.equals, so case counts: "isEELoad" and
    // "IsEELoad" would be different keys. A second put with an existing key would replace the
    // earlier id. Adding an operation therefore needs a put here and a case with the same number
    // in dispatchSBCall.
    methodHash.put( "IsTimeOutAFatalError", new Integer( 0 ) );
    methodHash.put( "SetIsTimeOutAFatalError", new Integer( 1 ) );
    // Worked lookup: "GetLastError" maps to Integer 2, so dispatchSBCall("GetLastError", args)
    // unboxes 2, enters case 2 and expects a String[] in args[0]. The name must be spelled exactly
    // as put here, because a near miss returns null from get.
    methodHash.put( "GetLastError", new Integer( 2 ) );
    methodHash.put( "GetVersionString", new Integer( 3 ) );
    methodHash.put( "GetIDType", new Integer( 4 ) );
    methodHash.put( "GetOption", new Integer( 5 ) );
    methodHash.put( "SetOption", new Integer( 6 ) );
    methodHash.put( "GetAppData", new Integer( 7 ) );
    methodHash.put( "SetAppData", new Integer( 8 ) );
    methodHash.put( "Reference", new Integer( 9 ) );
    methodHash.put( "Release", new Integer( 10 ) );
    methodHash.put( "LogPrint", new Integer( 11 ) );
    methodHash.put( "LogonDB", new Integer( 12 ) );
    methodHash.put( "LogoffDB", new Integer( 13 ) );
    methodHash.put( "GetDBHandle", new Integer( 14 ) );
    methodHash.put( "IsClient", new Integer( 15 ) );
    methodHash.put( "Connect", new Integer( 16 ) );
    methodHash.put( "Disconnect", new Integer( 17 ) );
    methodHash.put( "RpcWinReSetYieldInfo", new Integer( 18 ) );
    // Ids 19 to 30 are the getters for the two limits and for the handler of each callback kind.
    // Their cases read at most one argument: an int[] for 19 and 21, an Integer for 28, and
    // nothing for the rest.
    methodHash.put( "GetTickFunc", new Integer( 19 ) );
    methodHash.put( "GetMemoryUsageLimit", new Integer( 20 ) );
    methodHash.put( "GetCpuLimit", new Integer( 21 ) );
    methodHash.put( "GetMonitorFunc", new Integer( 22 ) );
    methodHash.put( "GetAPIErrorFunc", new Integer( 23 ) );
    methodHash.put( "GetDrawFunc", new Integer( 24 ) );
    methodHash.put( "GetFailFunc", new Integer( 25 ) );
    methodHash.put( "GetListFunc", new Integer( 26 ) );
    methodHash.put( "GetTraceFunc", new Integer( 27 ) );
    methodHash.put( "GetTraceStatus", new Integer( 28 ) );
    methodHash.put( "GetUndisplayFunc", new Integer( 29 ) );
    methodHash.put( "GetResolveFunc", new Integer( 30 ) );
    // Ids 31 to 33 act on invalidate objects, and 34 to 39 on the invalidate handler as get, set,
    // add, remove, remove-all and the sb-prefixed set. The run of five consecutive ids in the
    // order Set, Add, Remove, RemoveAll, sbSet repeats below for tick, monitor, API error, draw,
    // fail, list, trace, undisplay and resolve handlers, and later for script actions and
    // breakpoints.
    methodHash.put( "AddInvalidateObject", new Integer( 31 ) );
    methodHash.put( "RemoveInvalidateObject", new Integer( 32 ) );
    methodHash.put( "RemoveAllInvalidateObjects", new Integer( 33 ) );
    methodHash.put( "GetInvalidateFunc", new Integer( 34 ) );
    methodHash.put( "SetInvalidateFunc", new Integer( 35 ) );
    methodHash.put( "AddInvalidateFunc", new Integer( 36 ) );
    methodHash.put( "RemoveInvalidateFunc", new Integer( 37 ) );
    methodHash.put( "RemoveAllInvalidateFunc", new Integer( 38 ) );
    methodHash.put( "sbSetInvalidateFunc", new Integer( 39 ) );
    // Worked through the run rule: the tick run starts at SetTickFunc 40, so RemoveTickFunc, third
    // in the run, is 40 + 2 = 42, and sbSetTickFunc, fifth, is 44. Ids 45 and 46 interrupt the
    // runs for the two limit setters, and the monitor run resumes at 47.
    methodHash.put( "SetTickFunc", new Integer( 40 ) );
    methodHash.put( "AddTickFunc", new Integer( 41 ) );
    methodHash.put( "RemoveTickFunc", new Integer( 42 ) );
    methodHash.put( "RemoveAllTickFunc", new Integer( 43 ) );
    methodHash.put( "sbSetTickFunc", new Integer( 44 ) );
    methodHash.put( "SetMemoryUsageLimit", new Integer( 45 ) );
    methodHash.put( "SetCpuLimit", new Integer( 46 ) );
    methodHash.put( "SetMonitorFunc", new Integer( 47 ) );
    methodHash.put( "AddMonitorFunc", new Integer( 48 ) );
    methodHash.put( "RemoveMonitorFunc", new Integer( 49 ) );
    methodHash.put( "RemoveAllMonitorFunc", new Integer( 50 ) );
    methodHash.put( "sbSetMonitorFunc", new Integer( 51 ) );
    methodHash.put( "SetAPIErrorFunc", new Integer( 52 ) );
    methodHash.put( "AddAPIErrorFunc", new Integer( 53 ) );
    methodHash.put( "RemoveAPIErrorFunc", new Integer( 54 ) );
    methodHash.put( "RemoveAllAPIErrorFunc", new Integer( 55 ) );
    methodHash.put( "sbSetAPIErrorFunc", new Integer( 56 ) );
    methodHash.put( "SetDrawFunc", new Integer( 57 ) );
    methodHash.put( "AddDrawFunc", new Integer( 58 ) );
    methodHash.put( "RemoveDrawFunc", new Integer( 59 ) );
    methodHash.put( "RemoveAllDrawFunc", new Integer( 60 ) );
    methodHash.put( "sbSetDrawFunc", new Integer( 61 ) );
    methodHash.put( "SetFailFunc", new Integer( 62 ) );
    methodHash.put( "AddFailFunc", new Integer( 63 ) );
    methodHash.put( "RemoveFailFunc", new Integer( 64 ) );
    methodHash.put( "RemoveAllFailFunc", new Integer( 65 ) );
    methodHash.put( "sbSetFailFunc", new Integer( 66 ) );
    methodHash.put( "SetListFunc", new Integer( 67 ) );
    methodHash.put( "AddListFunc", new Integer( 68 ) );
    methodHash.put( "RemoveListFunc", new Integer( 69 ) );
    methodHash.put( "RemoveAllListFunc", new Integer( 70 ) );
    methodHash.put( "sbSetListFunc", new Integer( 71 ) );
    methodHash.put( "SetTraceFunc", new Integer( 72 ) );
    methodHash.put( "AddTraceFunc", new Integer( 73 ) );
    methodHash.put( "RemoveTraceFunc", new Integer( 74 ) );
    methodHash.put( "RemoveAllTraceFunc", new Integer( 75 ) );
    methodHash.put( "sbSetTraceFunc", new Integer( 76 ) );
    // SetTraceStatus takes id 77, between the trace run at 72 to 76 and the undisplay run at 78 to
    // 82. Counting from the start of the runs therefore needs one extra step for undisplay and
    // resolve.
    methodHash.put( "SetTraceStatus", new Integer( 77 ) );
    methodHash.put( "SetUndisplayFunc", new Integer( 78 ) );
    methodHash.put( "AddUndisplayFunc", new Integer( 79 ) );
    methodHash.put( "RemoveUndisplayFunc", new Integer( 80 ) );
    methodHash.put( "RemoveAllUndisplayFunc", new Integer( 81 ) );
    methodHash.put( "sbSetUndisplayFunc", new Integer( 82 ) );
    methodHash.put( "SetResolveFunc", new Integer( 83 ) );
    methodHash.put( "AddResolveFunc", new Integer( 84 ) );
    methodHash.put( "RemoveResolveFunc", new Integer( 85 ) );
    methodHash.put( "RemoveAllResolveFunc", new Integer( 86 ) );
    methodHash.put( "sbSetResolveFunc", new Integer( 87 ) );
    // Id 88 stands alone between the handler runs and the product base group. Its case reads an
    // Integer even though its trailing comment labels the argument BOOL.
    methodHash.put( "ReceiveCallbacksForAllProcesses", new Integer( 88 ) );
    // Ids 89 to 111 work on product bases, including the DB forms at 102 and 103. Most of their
    // cases take the product base value as an Integer in args[0]. GetAllProductBases,
    // LoadProductBase, NewProductBase and ParseFile do not start with that Integer.
    methodHash.put( "FreeProductBase", new Integer( 89 ) );
    methodHash.put( "GetAllProductBases", new Integer( 90 ) );
    methodHash.put( "GetProductBaseDescription", new Integer( 91 ) );
    methodHash.put( "GetProductBaseName", new Integer( 92 ) );
    methodHash.put( "GetProductBaseVersion", new Integer( 93 ) );
    methodHash.put( "LoadProductBase", new Integer( 94 ) );
    methodHash.put( "NewProductBase", new Integer( 95 ) );
    methodHash.put( "ParseFile", new Integer( 96 ) );
    methodHash.put( "SaveProductBase", new Integer( 97 ) );
    methodHash.put( "SetProductBaseDescription", new Integer( 98 ) );
    methodHash.put( "SetProductBaseName", new Integer( 99 ) );
    methodHash.put( "SetProductBaseVersion", new Integer( 100 ) );
    methodHash.put( "WriteParseFile", new Integer( 101 ) );
    methodHash.put( "SaveProductBaseDB", new Integer( 102 ) );
    methodHash.put( "LoadProductBaseDB", new Integer( 103 ) );
    methodHash.put( "FreeExternalDLL", new Integer( 104 ) );
    methodHash.put( "FlushReloadCTableData", new Integer( 105 ) );
    methodHash.put( "IsDirtyProductBase", new Integer( 106 ) );
    methodHash.put( "GetProductBaseMinorVersion", new Integer( 107 ) );
    methodHash.put( "LoadComponentTableDynamicUpdate", new Integer( 108 ) );
    methodHash.put( "SetExternalPath", new Integer( 109 ) );
    methodHash.put( "GetExternalPath", new Integer( 110 ) );
    methodHash.put( "GetIDInProductBase", new Integer( 111 ) );
    // Ids 112 to 173 are getters over classes, attributes, components, data types, function
    // prototypes, product lines and resources. Where a case comment names a plural kind, the
    // result reaches the caller as one boxed int. Names, descriptions, labels and part numbers
    // come back as plain Strings.
    methodHash.put( "GetAllClasses", new Integer( 112 ) );
    methodHash.put( "GetAllComponentClasses", new Integer( 113 ) );
    methodHash.put( "GetAllComponentTableClasses", new Integer( 114 ) );
    methodHash.put( "GetAllDataTypes", new Integer( 115 ) );
    methodHash.put( "GetAllProductLines", new Integer( 116 ) );
    methodHash.put( "GetAllResources", new Integer( 117 ) );
    methodHash.put( "GetAllAttributes", new Integer( 118 ) );
    methodHash.put( "GetAttributeID", new Integer( 119 ) );
    methodHash.put( "GetAttributeName", new Integer( 120 ) );
    methodHash.put( "GetAttributeType", new Integer( 121 ) );
    methodHash.put( "GetAttributeUserType", new Integer( 122 ) );
    methodHash.put( "GetClassAttributes", new Integer( 123 ) );
    methodHash.put( "GetClassAttrValue", new Integer( 124 ) );
    methodHash.put( "GetClassChildren", new Integer( 125 ) );
    methodHash.put( "GetClassComponents", new Integer( 126 ) );
    methodHash.put( "GetClassDescription", new Integer( 127 ) );
    methodHash.put( "GetClassID", new Integer( 128 ) );
    methodHash.put( "GetClassName", new Integer( 129 ) );
    methodHash.put( "GetClassParent", new Integer( 130 ) );
    methodHash.put( "GetComponentAttrValue", new Integer( 131 ) );
    methodHash.put( "GetComponentAttrValues", new Integer( 132 ) );
    methodHash.put( "GetComponentChildren", new Integer( 133 ) );
    methodHash.put( "GetComponentClass", new Integer( 134 ) );
    methodHash.put( "GetComponentDescription", new Integer( 135 ) );
    methodHash.put( "GetComponentID", new Integer( 136 ) );
    methodHash.put( "GetComponentLabel", new Integer( 137 ) );
    methodHash.put( "GetComponentName", new Integer( 138 ) );
    methodHash.put( "GetComponentParents", new Integer( 139 ) );
    methodHash.put( "GetComponentPartNumber", new Integer( 140 ) );
    methodHash.put( "GetComponentProductLines", new Integer( 141 ) );
    methodHash.put( "GetComponentResources", new Integer( 142 ) );
    methodHash.put( "GetComponentType", new Integer( 143 ) );
    methodHash.put( "GetDataTypeID", new Integer( 144 ) );
    methodHash.put( "GetComponentsWithDataType", new Integer( 145 ) );
    methodHash.put( "GetDataTypeName", new Integer( 146 ) );
    methodHash.put( "GetTypeName", new Integer( 147 ) );
    methodHash.put( "GetAllFunctionPrototypes", new Integer( 148 ) );
    methodHash.put( "GetFunctionName", new Integer( 149 ) );
    methodHash.put( "GetFunctionReturnType", new Integer( 150 ) );
    methodHash.put( "GetFunctionReturnUserType", new Integer( 151 ) );
    methodHash.put( "GetFunctionParameters", new Integer( 152 ) );
    methodHash.put( "GetProductLineChildren", new Integer( 153 ) );
    methodHash.put( "GetProductLineDescription", new Integer( 154 ) );
    methodHash.put( "GetProductLineID", new Integer( 155 ) );
    methodHash.put( "GetProductLineName", new Integer( 156 ) );
    methodHash.put( "GetProductLineParent", new Integer( 157 ) );
    methodHash.put( "GetProductLineProductBase", new Integer( 158 ) );
    methodHash.put( "GetResourceDescription", new Integer( 159 ) );
    methodHash.put( "GetResourceDisplayStatus", new Integer( 160 ) );
    methodHash.put( "GetResourceID", new Integer( 161 ) );
    methodHash.put( "GetResourceName", new Integer( 162 ) );
    methodHash.put( "GetResourceParent", new Integer( 163 ) );
    methodHash.put( "GetComponentResourceValue", new Integer( 164 ) );
    methodHash.put( "GetResourceComponents", new Integer( 165 ) );
    methodHash.put( "GetResourceValueQuantity", new Integer( 166 ) );
    methodHash.put( "GetResourceValueType", new Integer( 167 ) );
    methodHash.put( "GetUndefinedComponents", new Integer( 168 ) );
    methodHash.put( "GetUndefinedComponentClasses", new Integer( 169 ) );
    methodHash.put( "GetHierarchicalParent", new Integer( 170 ) );
    methodHash.put( "GetHierarchicalChildren", new Integer( 171 ) );
    methodHash.put( "GetAttrValue", new Integer( 172 ) );
    methodHash.put( "GetValTypeType", new Integer( 173 ) );
    // Ids 174 to 190 handle systems, and 191 to 213 the pre-instantiate, query and request calls.
    // QueryRequestRComponent, QueryRequestRResource and QueryRequestRReplaceComponent, at 200 to
    // 202, each read one more int[] than QueryRequestComponent, QueryRequestResource and
    // QueryRequestReplaceComponent.
    methodHash.put( "FreeSystem", new Integer( 174 ) );
    methodHash.put( "GetAllSystems", new Integer( 175 ) );
    methodHash.put( "GetSystemDescription", new Integer( 176 ) );
    methodHash.put( "GetSystemProductBase", new Integer( 177 ) );
    methodHash.put( "GetSystemProductLine", new Integer( 178 ) );
    methodHash.put( "LoadSystem", new Integer( 179 ) );
    methodHash.put( "ValidateSystem", new Integer( 180 ) );
    methodHash.put( "NewSystem", new Integer( 181 ) );
    methodHash.put( "SaveSystem", new Integer( 182 ) );
    methodHash.put( "PurgeSystem", new Integer( 183 ) );
    methodHash.put( "WriteSSL", new Integer( 184 ) );
    methodHash.put( "WriteSSLInstances", new Integer( 185 ) );
    methodHash.put( "SetSystemDescription", new Integer( 186 ) );
    methodHash.put( "SaveSystemDB", new Integer( 187 ) );
    methodHash.put( "LoadSystemDB", new Integer( 188 ) );
    methodHash.put( "WriteVRMLFile", new Integer( 189 ) );
    methodHash.put( "ConfigureSystem", new Integer( 190 ) );
    methodHash.put( "PreInstantiate", new Integer( 191 ) );
    methodHash.put( "GetPreInstantiate", new Integer( 192 ) );
    methodHash.put( "QueryDelete", new Integer( 193 ) );
    methodHash.put( "QueryRequestComponent", new Integer( 194 ) );
    methodHash.put( "QueryRequestComponentIn", new Integer( 195 ) );
    methodHash.put( "QueryRequestResource", new Integer( 196 ) );
    methodHash.put( "QueryRequestReplaceComponent", new Integer( 197 ) );
    methodHash.put( "QueryRequestMoveComponent", new Integer( 198 ) );
    methodHash.put( "QueryDeleteR", new Integer( 199 ) );
    methodHash.put( "QueryRequestRComponent", new Integer( 200 ) );
    methodHash.put( "QueryRequestRResource", new Integer( 201 ) );
    methodHash.put( "QueryRequestRReplaceComponent", new Integer( 202 ) );
    methodHash.put( "QueryRequestRMoveComponent", new Integer( 203 ) );
    methodHash.put( "ReconfigureSystem", new Integer( 204 ) );
    methodHash.put( "RequestComponent", new Integer( 205 ) );
    methodHash.put( "RequestComponentIn", new Integer( 206 ) );
    methodHash.put( "RequestDelete", new Integer( 207 ) );
    methodHash.put( "RequestGroup", new Integer( 208 ) );
    methodHash.put( "RequestReplaceComponent", new Integer( 209 ) );
    methodHash.put( "RequestResource", new Integer( 210 ) );
    methodHash.put( "RequestSpare", new Integer( 211 ) );
    methodHash.put( "RequestMoveComponent", new Integer( 212 ) );
    methodHash.put( "RequestSSLFile", new Integer( 213 ) );
    // Ids 214 to 228 read request properties and fail remaining requests. The switch lists some of
    // their cases out of numeric order, and that has no effect because a switch selects a case by
    // value, not by position.
    methodHash.put( "GetAllRequests", new Integer( 214 ) );
    methodHash.put( "GetRequestAllocationType", new Integer( 215 ) );
    methodHash.put( "GetRequestClass", new Integer( 216 ) );
    methodHash.put( "GetRequestComponent", new Integer( 217 ) );
    methodHash.put( "GetRequestExplicitInstances", new Integer( 218 ) );
    methodHash.put( "GetRequestImplicitInstances", new Integer( 219 ) );
    methodHash.put( "GetRequestInitializationList", new Integer( 220 ) );
    methodHash.put( "GetRequestQuantity", new Integer( 221 ) );
    methodHash.put( "GetRequestPriority", new Integer( 222 ) );
    methodHash.put( "GetRequestResource", new Integer( 223 ) );
    methodHash.put( "GetRequestType", new Integer( 224 ) );
    methodHash.put( "GetRequestUnavailable", new Integer( 225 ) );
    methodHash.put( "GetRequestContainer", new Integer( 226 ) );
    methodHash.put( "GetLastRequestSubmitted", new Integer( 227 ) );
    methodHash.put( "FailRemainingRequests", new Integer( 228 ) );
    // Ids 229 to 240 cover initialization lists, instantiation and attribute setting on instances,
    // and whole-system instance queries. The cases from 235 to 240 read at most one Integer.
    methodHash.put( "NewInitializationList", new Integer( 229 ) );
    methodHash.put( "FreeInitializationList", new Integer( 230 ) );
    methodHash.put( "AddInitialization", new Integer( 231 ) );
    methodHash.put( "SetNoInstantiate", new Integer( 232 ) );
    methodHash.put( "SetInstanceAttrValue", new Integer( 233 ) );
    methodHash.put( "SetInstanceAttrValueBT", new Integer( 234 ) );
    methodHash.put( "GetCurrentInstance", new Integer( 235 ) );
    methodHash.put( "GetCurrentSystem", new Integer( 236 ) );
    methodHash.put( "GetThisSystemInstance", new Integer( 237 ) );
    methodHash.put( "GetAllInstances", new Integer( 238 ) );
    methodHash.put( "GetDeletedInstances", new Integer( 239 ) );
    methodHash.put( "GetAllSpares", new Integer( 240 ) );
    // Ids 241 to 263 are the attribute value getters. Single-valued kinds box their results as
    // Boolean, Integer or Float or return a String, while every Multi getter from 254 to 263
    // returns a boxed int.
    methodHash.put( "GetAttrValueAttr", new Integer( 241 ) );
    methodHash.put( "GetAttrValueType", new Integer( 242 ) );
    methodHash.put( "GetAttrValueBoolean", new Integer( 243 ) );
    methodHash.put( "GetAttrValueComponent", new Integer( 244 ) );
    methodHash.put( "GetAttrValueClass", new Integer( 245 ) );
    methodHash.put( "GetAttrValueInstance", new Integer( 246 ) );
    methodHash.put( "GetAttrValueResReq", new Integer( 247 ) );
    methodHash.put( "GetAttrValueDataType", new Integer( 248 ) );
    methodHash.put( "GetAttrValueFloat", new Integer( 249 ) );
    methodHash.put( "GetAttrValueDate", new Integer( 250 ) );
    methodHash.put( "GetAttrValueResource", new Integer( 251 ) );
    methodHash.put( "GetAttrValueProductLine", new Integer( 252 ) );
    methodHash.put( "GetAttrValueString", new Integer( 253 ) );
    methodHash.put( "GetAttrValueMultiBoolean", new Integer( 254 ) );
    methodHash.put( "GetAttrValueMultiComponent", new Integer( 255 ) );
    methodHash.put( "GetAttrValueMultiDataType", new Integer( 256 ) );
    methodHash.put( "GetAttrValueMultiFloat", new Integer( 257 ) );
    methodHash.put( "GetAttrValueMultiDate", new Integer( 258 ) );
    methodHash.put( "GetAttrValueMultiResource", new Integer( 259 ) );
    methodHash.put( "GetAttrValueMultiProductLine", new Integer( 260 ) );
    methodHash.put( "GetAttrValueMultiString", new Integer( 261 ) );
    methodHash.put( "GetAttrValueMultiClass", new Integer( 262 ) );
    methodHash.put( "GetAttrValueMultiInstance", new Integer( 263 ) );
    // Ids 264 to 288 create, free, set and append attribute values. For Boolean, Component,
    // DataType and Float the Append id is the Set id plus 11, for example SetAttrValueBoolean 266
    // and AppendMultiAttrValueBoolean 277. The pattern breaks after that, because Date moves.
    methodHash.put( "FreeAttrValue", new Integer( 264 ) );
    methodHash.put( "NewAttrValue", new Integer( 265 ) );
    methodHash.put( "SetAttrValueBoolean", new Integer( 266 ) );
    methodHash.put( "SetAttrValueComponent", new Integer( 267 ) );
    methodHash.put( "SetAttrValueDataType", new Integer( 268 ) );
    methodHash.put( "SetAttrValueFloat", new Integer( 269 ) );
    methodHash.put( "SetAttrValueDate", new Integer( 270 ) );
    methodHash.put( "SetAttrValueResource", new Integer( 271 ) );
    methodHash.put( "SetAttrValueProductLine", new Integer( 272 ) );
    methodHash.put( "SetAttrValueString", new Integer( 273 ) );
    methodHash.put( "SetAttrValueClass", new Integer( 274 ) );
    methodHash.put( "SetAttrValueInstance", new Integer( 275 ) );
    methodHash.put( "SetAttrValueResReq", new Integer( 276 ) );
    methodHash.put( "AppendMultiAttrValueBoolean", new Integer( 277 ) );
    methodHash.put( "AppendMultiAttrValueComponent", new Integer( 278 ) );
    methodHash.put( "AppendMultiAttrValueDataType", new Integer( 279 ) );
    methodHash.put( "AppendMultiAttrValueFloat", new Integer( 280 ) );
    methodHash.put( "AppendMultiAttrValueResource", new Integer( 281 ) );
    methodHash.put( "AppendMultiAttrValueProductLine", new Integer( 282 ) );
    methodHash.put( "AppendMultiAttrValueString", new Integer( 283 ) );
    methodHash.put( "AppendMultiAttrValueDate", new Integer( 284 ) );
    methodHash.put( "AppendMultiAttrValueClass", new Integer( 285 ) );
    methodHash.put( "AppendMultiAttrValueInstance", new Integer( 286 ) );
    methodHash.put( "AppendMultiAttrValueResReq", new Integer( 287 ) );
    methodHash.put( "RemoveMultiAttrValueIndex", new Integer( 288 ) );
    // Ids 289 to 332 query and set instances. Most of their cases take the instance as a single
    // Integer object in args[0], and each boxes its result by kind.
    methodHash.put( "GetClassInstances", new Integer( 289 ) );
    methodHash.put( "GetComponentInstances", new Integer( 290 ) );
    methodHash.put( "GetResourceInstances", new Integer( 291 ) );
    methodHash.put( "GetDrawnAndListedInstances", new Integer( 292 ) );
    methodHash.put( "GetInstanceAttrValue", new Integer( 293 ) );
    methodHash.put( "GetInstanceAttrValues", new Integer( 294 ) );
    methodHash.put( "GetInstancePackageInstances", new Integer( 295 ) );
    methodHash.put( "GetInstanceBundleInstances", new Integer( 296 ) );
    methodHash.put( "GetInstancePackageInstance", new Integer( 297 ) );
    methodHash.put( "GetInstanceChildren", new Integer( 298 ) );
    methodHash.put( "GetInstanceClass", new Integer( 299 ) );
    methodHash.put( "GetInstanceComponent", new Integer( 300 ) );
    methodHash.put( "GetInstanceConnectedTo", new Integer( 301 ) );
    methodHash.put( "GetInstanceConnectOrigin", new Integer( 302 ) );
    methodHash.put( "GetInstanceContainer", new Integer( 303 ) );
    methodHash.put( "GetInstanceContents", new Integer( 304 ) );
    methodHash.put( "GetInstanceData", new Integer( 305 ) );
    methodHash.put( "GetInstanceDeleted", new Integer( 306 ) );
    methodHash.put( "GetInstanceDescription", new Integer( 307 ) );
    methodHash.put( "GetInstanceDisplayInfo", new Integer( 308 ) );
    methodHash.put( "GetInstanceLabel", new Integer( 309 ) );
    methodHash.put( "GetInstanceName", new Integer( 310 ) );
    methodHash.put( "GetInstanceParent", new Integer( 311 ) );
    methodHash.put( "GetInstanceDrawParent", new Integer( 312 ) );
    methodHash.put( "GetInstancePartNumber", new Integer( 313 ) );
    methodHash.put( "GetInstancePossibleContained", new Integer( 314 ) );
    methodHash.put( "GetInstanceSpare", new Integer( 315 ) );
    methodHash.put( "GetInstanceSystem", new Integer( 316 ) );
    methodHash.put( "GetInstanceTransfers", new Integer( 317 ) );
    methodHash.put( "GetInstanceType", new Integer( 318 ) );
    methodHash.put( "GetInstanceUnconfigured", new Integer( 319 ) );
    methodHash.put( "GetInstanceResourceInstances", new Integer( 320 ) );
    methodHash.put( "GetInstanceResource", new Integer( 321 ) );
    methodHash.put( "GetResourceInstanceConsumed", new Integer( 322 ) );
    methodHash.put( "GetResourceInstanceQuantity", new Integer( 323 ) );
    methodHash.put( "GetResourceInstanceShared", new Integer( 324 ) );
    methodHash.put( "GetSupportedInstances", new Integer( 325 ) );
    methodHash.put( "GetSupportedInstancesForBundler", new Integer( 326 ) );
    methodHash.put( "GetSupportingInstancesForBundler", new Integer( 327 ) );
    methodHash.put( "GetAllDeletedInstancesForBundler", new Integer( 328 ) );
    methodHash.put( "GetSupportingInstances", new Integer( 329 ) );
    methodHash.put( "SetInstanceData", new Integer( 330 ) );
    methodHash.put( "SetInstanceUnconfigured", new Integer( 331 ) );
    methodHash.put( "SetAllUnconfigured", new Integer( 332 ) );
    // Packages take ids 333 to 338 and bundles 339 to 345. Each group opens with its New call,
    // which its case serves with an Integer followed by a String.
    methodHash.put( "NewPackage", new Integer( 333 ) );
    methodHash.put( "PackageAddComponent", new Integer( 334 ) );
    methodHash.put( "PackageAddRemoval", new Integer( 335 ) );
    methodHash.put( "PackageAddMove", new Integer( 336 ) );
    methodHash.put( "PackageGetComponents", new Integer( 337 ) );
    methodHash.put( "PackageGetRemovals", new Integer( 338 ) );
    methodHash.put( "NewBundle", new Integer( 339 ) );
    methodHash.put( "BundleAddComponent", new Integer( 340 ) );
    methodHash.put( "BundleAddRemoval", new Integer( 341 ) );
    methodHash.put( "BundleAddSpare", new Integer( 342 ) );
    methodHash.put( "BundleGetComponents", new Integer( 343 ) );
    methodHash.put( "BundleGetRemovals", new Integer( 344 ) );
    methodHash.put( "BundleGetSpares", new Integer( 345 ) );
    // Ids 346 to 350 cover SQL queries and contexts. SQLQuery is the widest of them, reading six
    // positions that include a String[] and two int[] holders.
    methodHash.put( "SQLQuery", new Integer( 346 ) );
    methodHash.put( "NextBlock", new Integer( 347 ) );
    methodHash.put( "DeclareContext", new Integer( 348 ) );
    methodHash.put( "SetContext", new Integer( 349 ) );
    methodHash.put( "QueryContext", new Integer( 350 ) );
    // Ids 351 to 363 handle selection sets. The New, Get and Filter calls in this group box ints,
    // and the four setters and Free calls return null.
    methodHash.put( "AddSelection", new Integer( 351 ) );
    methodHash.put( "FreeSelectionSet", new Integer( 352 ) );
    methodHash.put( "GetSelectionAttrValue", new Integer( 353 ) );
    methodHash.put( "GetSelectionSetActive", new Integer( 354 ) );
    methodHash.put( "GetSelectionSetCandidates", new Integer( 355 ) );
    methodHash.put( "GetSelectionSetClass", new Integer( 356 ) );
    methodHash.put( "GetSelectionSetSelections", new Integer( 357 ) );
    methodHash.put( "GetSelectionSetSystem", new Integer( 358 ) );
    methodHash.put( "GetSelectionSet", new Integer( 359 ) );
    methodHash.put( "GetSelectionSets", new Integer( 360 ) );
    methodHash.put( "NewSelectionSet", new Integer( 361 ) );
    methodHash.put( "SetSelectionStatus", new Integer( 362 ) );
    methodHash.put( "FilterSelections", new Integer( 363 ) );
    // Ids 364 to 370 operate on iterators. Every one of their cases reads the iterator as an
    // Integer in args[0].
    methodHash.put( "Next", new Integer( 364 ) );
    methodHash.put( "NextBooleanVal", new Integer( 365 ) );
    methodHash.put( "NextFloatVal", new Integer( 366 ) );
    methodHash.put( "NextDateVal", new Integer( 367 ) );
    methodHash.put( "NextStringVal", new Integer( 368 ) );
    methodHash.put( "Count", new Integer( 369 ) );
    methodHash.put( "FreeIterator", new Integer( 370 ) );
    // Ids 371 to 390 deal with shared memory, attaching, sessions and the multi-threading calls.
    // Several of them read no argument at all.
    methodHash.put( "SetSharedMemoryMode", new Integer( 371 ) );
    methodHash.put( "LoadSharedProductBase", new Integer( 372 ) );
    methodHash.put( "AttachProductBase", new Integer( 373 ) );
    methodHash.put( "AttachThreadToSession", new Integer( 374 ) );
    methodHash.put( "DetachThreadFromSession", new Integer( 375 ) );
    methodHash.put( "CreateSession", new Integer( 376 ) );
    methodHash.put( "GetSession", new Integer( 377 ) );
    methodHash.put( "FreeSession", new Integer( 378 ) );
    methodHash.put( "sbFreeSession", new Integer( 379 ) );
    methodHash.put( "MTInit", new Integer( 380 ) );
    methodHash.put( "MTUninit", new Integer( 381 ) );
    methodHash.put( "IsMultiThreaded", new Integer( 382 ) );
    methodHash.put( "WriteDebugLog", new Integer( 383 ) );
    methodHash.put( "SetSessionData", new Integer( 384 ) );
    methodHash.put( "GetSessionData", new Integer( 385 ) );
    methodHash.put( "GetInstanceAttrValueShallow", new Integer( 386 ) );
    methodHash.put( "GetInstanceAttrFloatValueShallow", new Integer( 387 ) );
    methodHash.put( "GetInstanceChildrenForBundler", new Integer( 388 ) );
    methodHash.put( "GetAllInstancesForBundler", new Integer( 389 ) );
    methodHash.put( "MT", new Integer( 390 ) );
    // Ids 391 to 402 are version checking, process id and the byte array calls. The byte array
    // calls pass either an Integer id or a byte[] held by the caller.
    methodHash.put( "CheckVersion", new Integer( 391 ) );
    methodHash.put( "GetCurrentProcessID", new Integer( 392 ) );
    methodHash.put( "SaveSystemToByteArray", new Integer( 393 ) );
    methodHash.put( "FreeByteArrayID", new Integer( 394 ) );
    methodHash.put( "LoadSystemFromByteArray", new Integer( 395 ) );
    methodHash.put( "LoadSystemFromByteArrayID", new Integer( 396 ) );
    methodHash.put( "NewByteArrayIteratorID", new Integer( 397 ) );
    methodHash.put( "FreeByteArrayIteratorID", new Integer( 398 ) );
    methodHash.put( "NextByteArrayVal", new Integer( 399 ) );
    methodHash.put( "SetStackGuardpageSize", new Integer( 400 ) );
    methodHash.put( "GetStackGuardpageSize", new Integer( 401 ) );
    methodHash.put( "GetByteArrayLength", new Integer( 402 ) );
    // Ids 403 to 440 cover expression evaluation, profiling and debug information: source files,
    // parse objects, statements, locations, single stepping and step-out.
    methodHash.put( "EvaluateCMLInContext", new Integer( 403 ) );
    methodHash.put( "Profile", new Integer( 404 ) );
    methodHash.put( "LoadDebugInfo", new Integer( 405 ) );
    methodHash.put( "SaveDebugInfo", new Integer( 406 ) );
    methodHash.put( "GetProductBaseDebugInfo", new Integer( 407 ) );
    methodHash.put( "FreeDebugInfo", new Integer( 408 ) );
    methodHash.put( "GetSourceFiles", new Integer( 409 ) );
    methodHash.put( "GetSourceFile", new Integer( 410 ) );
    methodHash.put( "GetParseObjectsForID", new Integer( 411 ) );
    methodHash.put( "SetSourceRoot", new Integer( 412 ) );
    methodHash.put( "GetSourceRoot", new Integer( 413 ) );
    methodHash.put( "GetSourceFileName", new Integer( 414 ) );
    methodHash.put( "GetSourceFileParseObjects", new Integer( 415 ) );
    methodHash.put( "GetSourceFileStatements", new Integer( 416 ) );
    methodHash.put( "GetLineStatements", new Integer( 417 ) );
    methodHash.put( "GetLineParseObjects", new Integer( 418 ) );
    methodHash.put( "GetParseObjectEngineID", new Integer( 419 ) );
    methodHash.put( "GetParseObjectType", new Integer( 420 ) );
    methodHash.put( "GetParseObjectLocation", new Integer( 421 ) );
    methodHash.put( "GetParseObjectStatements", new Integer( 422 ) );
    methodHash.put( "GetStatementAtOffset", new Integer( 423 ) );
    methodHash.put( "GetStatementLocation", new Integer( 424 ) );
    methodHash.put( "GetStatementParseObject", new Integer( 425 ) );
    methodHash.put( "GetStatementOffset", new Integer( 426 ) );
    methodHash.put( "GetLocationSourceFile", new Integer( 427 ) );
    methodHash.put( "GetLocationStartLine", new Integer( 428 ) );
    methodHash.put( "GetLocationEndLine", new Integer( 429 ) );
    methodHash.put( "GetBreakPointLocation", new Integer( 430 ) );
    methodHash.put( "GetBundlingProfilerLicense", new Integer( 431 ) );
    methodHash.put( "SetSingleStepping", new Integer( 432 ) );
    methodHash.put( "GetSingleStepping", new Integer( 433 ) );
    methodHash.put( "GetSingleStepBreakPointCallType", new Integer( 434 ) );
    methodHash.put( "GetSingleStepBreakPointData", new Integer( 435 ) );
    methodHash.put( "GetSingleStepBreakPointDataType", new Integer( 436 ) );
    methodHash.put( "SetInstanceBreakPoint", new Integer( 437 ) );
    methodHash.put( "GetSingleStepBreakPointGoalList", new Integer( 438 ) );
    methodHash.put( "SetStepOut", new Integer( 439 ) );
    methodHash.put( "GetStepOut", new Integer( 440 ) );
    // Ids 441 to 454 hold file and format utilities, component table entries and sub-component
    // geometry getters.
    methodHash.put( "ResequenceHeaders", new Integer( 441 ) );
    methodHash.put( "SaveProductBaseInEnterpriseFormat", new Integer( 442 ) );
    methodHash.put( "SetValTypePooling", new Integer( 443 ) );
    methodHash.put( "AddResourceTableEntry", new Integer( 444 ) );
    methodHash.put( "AddTransfersTableEntry", new Integer( 445 ) );
    methodHash.put( "AddSubComponentsTableEntry", new Integer( 446 ) );
    methodHash.put( "AddMiscTableEntry", new Integer( 447 ) );
    methodHash.put( "SetRevampPB", new Integer( 448 ) );
    methodHash.put( "GetComponentShape", new Integer( 449 ) );
    methodHash.put( "GetSubComponentAttributeName", new Integer( 450 ) );
    methodHash.put( "GetSubComponentXYZOrientation", new Integer( 451 ) );
    methodHash.put( "GetSubComponentXYZOffset", new Integer( 452 ) );
    methodHash.put( "GetSubComponentClass", new Integer( 453 ) );
    methodHash.put( "GetClassLocalAttributes", new Integer( 454 ) );
    // Wrap names at 455 to 458 and Unwrap names at 459 to 467 pair by kind. A date is wrapped by
    // one call with seven arguments but unwrapped through six calls, one per field, at 462 to 467.
    // UnwrapDate at 480 instead fills six int[] holders at once.
    methodHash.put( "WrapBoolean", new Integer( 455 ) );
    methodHash.put( "WrapFloat", new Integer( 456 ) );
    methodHash.put( "WrapString", new Integer( 457 ) );
    methodHash.put( "WrapDate", new Integer( 458 ) );
    methodHash.put( "UnwrapBoolean", new Integer( 459 ) );
    methodHash.put( "UnwrapFloat", new Integer( 460 ) );
    methodHash.put( "UnwrapString", new Integer( 461 ) );
    methodHash.put( "UnwrapYear", new Integer( 462 ) );
    methodHash.put( "UnwrapMonth", new Integer( 463 ) );
    methodHash.put( "UnwrapDay", new Integer( 464 ) );
    methodHash.put( "UnwrapHour", new Integer( 465 ) );
    methodHash.put( "UnwrapMinute", new Integer( 466 ) );
    methodHash.put( "UnwrapSecond", new Integer( 467 ) );
    // Ids 468 to 485 work on hash map values and on multi hash maps built from strings.
    methodHash.put( "GetAttrValueHashMap", new Integer( 468 ) );
    methodHash.put( "SetAttrValueHashMap", new Integer( 469 ) );
    methodHash.put( "GetHashMapString", new Integer( 470 ) );
    methodHash.put( "GetHashMapKeyType", new Integer( 471 ) );
    methodHash.put( "GetHashMapValueType", new Integer( 472 ) );
    methodHash.put( "IsHashMapValueTypeMultivalued", new Integer( 473 ) );
    methodHash.put( "GetHashMapKeys", new Integer( 474 ) );
    methodHash.put( "HashMapContainsKey", new Integer( 475 ) );
    methodHash.put( "GetHashMapValue", new Integer( 476 ) );
    methodHash.put( "RemoveHashMapKey", new Integer( 477 ) );
    methodHash.put( "AddHashMapKeyValue", new Integer( 478 ) );
    methodHash.put( "SetComponentAttrValueFromString", new Integer( 479 ) );
    methodHash.put( "UnwrapDate", new Integer( 480 ) );
    methodHash.put( "GetAttrValueMultiHashMap", new Integer( 481 ) );
    methodHash.put( "AppendMultiAttrValueHashMap", new Integer( 482 ) );
    methodHash.put( "SetAttrValueHashMapFromString", new Integer( 483 ) );
    methodHash.put( "AppendMultiAttrValueHashMapFromString", new Integer( 484 ) );
    methodHash.put( "SetAttrValueMultiHashMapFromString", new Integer( 485 ) );
    // Ids 486 to 499 test and set external and revamped flags and read the referenced attributes,
    // the initialization and the current candidate.
    methodHash.put( "IsExternalClass", new Integer( 486 ) );
    methodHash.put( "IsExternalComponent", new Integer( 487 ) );
    methodHash.put( "GetAllExternalizableClasses", new Integer( 488 ) );
    methodHash.put( "GetAllExternalizableComponents", new Integer( 489 ) );
    methodHash.put( "IsProductBaseRevamped", new Integer( 490 ) );
    methodHash.put( "IsClassRevamped", new Integer( 491 ) );
    methodHash.put( "GetClassExternalAttributes", new Integer( 492 ) );
    methodHash.put( "IsExternalAttribute", new Integer( 493 ) );
    methodHash.put( "SetExternalAttribute", new Integer( 494 ) );
    methodHash.put( "IsExcluded", new Integer( 495 ) );
    methodHash.put( "AppendExternalClassName", new Integer( 496 ) );
    methodHash.put( "GetReferencedAttributes", new Integer( 497 ) );
    methodHash.put( "GetInitialization", new Integer( 498 ) );
    methodHash.put( "GetCurrentCandidate", new Integer( 499 ) );
    // Ids 500 to 533 cover component tables, evaluation in context, printing, request queues and a
    // range of system load and configure variants.
    methodHash.put( "AddTableEntry", new Integer( 500 ) );
    methodHash.put( "ClearComponentTable", new Integer( 501 ) );
    methodHash.put( "LoadComponentTable", new Integer( 502 ) );
    methodHash.put( "EvaluateExpressionInContext", new Integer( 503 ) );
    methodHash.put( "SQLQueryInContext", new Integer( 504 ) );
    methodHash.put( "GetAttrValuePrintString", new Integer( 505 ) );
    methodHash.put( "PrintForParseProductBase", new Integer( 506 ) );
    methodHash.put( "GetInstancePointWRT", new Integer( 507 ) );
    methodHash.put( "GetAllUnconfiguredRequests", new Integer( 508 ) );
    methodHash.put( "GetQueueReferencedClasses", new Integer( 509 ) );
    methodHash.put( "GetQueueReferencedComponents", new Integer( 510 ) );
    methodHash.put( "GetQueueReferencedResources", new Integer( 511 ) );
    methodHash.put( "InstaLoadInitPB", new Integer( 512 ) );
    methodHash.put( "UseProductLineCaches", new Integer( 513 ) );
    methodHash.put( "MashProductBase", new Integer( 514 ) );
    methodHash.put( "BundleAddComponentWInits", new Integer( 515 ) );
    methodHash.put( "CallSatisfy", new Integer( 516 ) );
    methodHash.put( "HaltOnFailure", new Integer( 517 ) );
    methodHash.put( "CopyConstraints", new Integer( 518 ) );
    methodHash.put( "PrintIDs", new Integer( 519 ) );
    methodHash.put( "LoadSystemIntoSystem", new Integer( 520 ) );
    methodHash.put( "LoadSystemIntoSystemDB", new Integer( 521 ) );
    methodHash.put( "GetSystemAllUnconfigured", new Integer( 522 ) );
    methodHash.put( "ConfigureSystemNoCache", new Integer( 523 ) );
    methodHash.put( "LoadPBNameAndVersion", new Integer( 524 ) );
    methodHash.put( "LoadPBNameAndVersionFromSystem", new Integer( 525 ) );
    methodHash.put( "SetAttrValue", new Integer( 526 ) );
    methodHash.put( "PreInstantiateSystem", new Integer( 527 ) );
    methodHash.put( "NewProcessing", new Integer( 528 ) );
    methodHash.put( "GetNewProcessing", new Integer( 529 ) );
    methodHash.put( "GetComponentStaticPartNumber", new Integer( 530 ) );
    methodHash.put( "SetCheckerMode", new Integer( 531 ) );
    methodHash.put( "GetCheckerMode", new Integer( 532 ) );
    methodHash.put( "GetMoreCallbacks", new Integer( 533 ) );
    // Ids 534 to 549 are product base compilation and the EE load family. Eight of them, 541 to
    // 548, read no arguments and return a boxed int.
    methodHash.put( "CompileProductBase", new Integer( 534 ) );
    methodHash.put( "FreeEELoad", new Integer( 535 ) );
    methodHash.put( "SetEELoad", new Integer( 536 ) );
    methodHash.put( "AddBatchEELoad", new Integer( 537 ) );
    methodHash.put( "ProcessBatchEELoad", new Integer( 538 ) );
    methodHash.put( "isEELoad", new Integer( 539 ) );
    methodHash.put( "isEEPCMLoad", new Integer( 540 ) );
    methodHash.put( "EELoadComponentsLoaded", new Integer( 541 ) );
    methodHash.put( "EELoadComponentsRestored", new Integer( 542 ) );
    methodHash.put( "EELoadComponentsQueries", new Integer( 543 ) );
    methodHash.put( "EELoadComponentsLazy", new Integer( 544 ) );
    methodHash.put( "EELoadComponentsLazyCache", new Integer( 545 ) );
    methodHash.put( "EELoadComponentsResourcesCache", new Integer( 546 ) );
    methodHash.put( "EELoadComponentsReplaceLazyCache", new Integer( 547 ) );
    methodHash.put( "EELoadComponentsMax", new Integer( 548 ) );
    methodHash.put( "EEUnid", new Integer( 549 ) );
    // Ids 550 to 571 are generic object calls: ids, display status, hierarchy, attributes, copy,
    // naming, constraint expressions, printing and comments.
    methodHash.put( "CoCreateHostedInstance", new Integer( 550 ) );
    methodHash.put( "GetObjectID", new Integer( 551 ) );
    methodHash.put( "GetDisplayStatus", new Integer( 552 ) );
    methodHash.put( "SetDisplayStatus", new Integer( 553 ) );
    methodHash.put( "SetHierarchicalParent", new Integer( 554 ) );
    methodHash.put( "GetAttributes", new Integer( 555 ) );
    methodHash.put( "RemoveAttribute", new Integer( 556 ) );
    methodHash.put( "UnSetAttribute", new Integer( 557 ) );
    methodHash.put( "AddAttribute", new Integer( 558 ) );
    methodHash.put( "Copy", new Integer( 559 ) );
    methodHash.put( "ReplaceConstraintContents", new Integer( 560 ) );
    methodHash.put( "SetName", new Integer( 561 ) );
    methodHash.put( "GetName", new Integer( 562 ) );
    methodHash.put( "GetComponentConstraintExpr", new Integer( 563 ) );
    methodHash.put( "GetClassConstraintExpr", new Integer( 564 ) );
    methodHash.put( "GetConstraintObject", new Integer( 565 ) );
    methodHash.put( "GetPrintableConstraintExpr", new Integer( 566 ) );
    methodHash.put( "PrintForParse", new Integer( 567 ) );
    methodHash.put( "PrintForParseBuffer", new Integer( 568 ) );
    methodHash.put( "GetConstraints", new Integer( 569 ) );
    methodHash.put( "GetComment", new Integer( 570 ) );
    methodHash.put( "SetComment", new Integer( 571 ) );
    // Ids 572 to 587 create attributes, resources and component classes and set their flags and
    // types. Each New call in this group reads an int[] last.
    methodHash.put( "NewAttribute", new Integer( 572 ) );
    methodHash.put( "GetAttributeMultiValue", new Integer( 573 ) );
    methodHash.put( "SetAttributeMultiValue", new Integer( 574 ) );
    methodHash.put( "SetAttributeUserType", new Integer( 575 ) );
    methodHash.put( "GetAllGenericClasses", new Integer( 576 ) );
    methodHash.put( "GetBuiltInType", new Integer( 577 ) );
    methodHash.put( "GetAllBuiltInTypes", new Integer( 578 ) );
    methodHash.put( "GetResourceValueConstraintExpr", new Integer( 579 ) );
    methodHash.put( "RemoveComponentResourceValue", new Integer( 580 ) );
    methodHash.put( "SetComponentResourcePool", new Integer( 581 ) );
    methodHash.put( "NewResource", new Integer( 582 ) );
    methodHash.put( "SetResourceInherit", new Integer( 583 ) );
    methodHash.put( "GetResourceInherit", new Integer( 584 ) );
    methodHash.put( "NewComponentClass", new Integer( 585 ) );
    methodHash.put( "GetPortDataType", new Integer( 586 ) );
    methodHash.put( "SetPortDataType", new Integer( 587 ) );
    // Ids 588 to 606 create and describe components: dimensions, fill direction, descriptions,
    // part numbers, labels and product line membership.
    methodHash.put( "NewComponent", new Integer( 588 ) );
    methodHash.put( "GetAllComponents", new Integer( 589 ) );
    methodHash.put( "SetComponentDimensions", new Integer( 590 ) );
    methodHash.put( "GetComponentDimensions", new Integer( 591 ) );
    methodHash.put( "SetContainerFillDirection", new Integer( 592 ) );
    methodHash.put( "GetContainerFillDirection", new Integer( 593 ) );
    methodHash.put( "SetDescription", new Integer( 594 ) );
    methodHash.put( "SetComponentDescription", new Integer( 595 ) );
    methodHash.put( "SetDynamicDescription", new Integer( 596 ) );
    methodHash.put( "GetDynamicDescription", new Integer( 597 ) );
    methodHash.put( "GetDescription", new Integer( 598 ) );
    methodHash.put( "SetComponentPartNumber", new Integer( 599 ) );
    methodHash.put( "SetDynamicPartNumber", new Integer( 600 ) );
    methodHash.put( "GetDynamicPartNumber", new Integer( 601 ) );
    methodHash.put( "SetComponentLabel", new Integer( 602 ) );
    methodHash.put( "SetDynamicLabel", new Integer( 603 ) );
    methodHash.put( "GetDynamicLabel", new Integer( 604 ) );
    methodHash.put( "AddComponentToProductLine", new Integer( 605 ) );
    methodHash.put( "RemoveComponentFromProductLine", new Integer( 606 ) );
    // Ids 607 to 623 are sub-component calls: lookup, offsets, type-indexed access, transfers and
    // ports.
    methodHash.put( "GetSubComponentID", new Integer( 607 ) );
    methodHash.put( "GetSubComponentName", new Integer( 608 ) );
    methodHash.put( "GetSubComponentIndex", new Integer( 609 ) );
    methodHash.put( "GetSubComponentOffset", new Integer( 610 ) );
    methodHash.put( "SetSubComponentOffset", new Integer( 611 ) );
    methodHash.put( "AppendSubComponents", new Integer( 612 ) );
    methodHash.put( "RemoveSubComponent", new Integer( 613 ) );
    methodHash.put( "GetSubComponents", new Integer( 614 ) );
    methodHash.put( "GetSubComponentType", new Integer( 615 ) );
    methodHash.put( "GetSubComponentsofType", new Integer( 616 ) );
    methodHash.put( "GetSubComponentAtIndex", new Integer( 617 ) );
    methodHash.put( "GetSubComponentOfTypeAtIndex", new Integer( 618 ) );
    methodHash.put( "GetSubComponentTransferTo", new Integer( 619 ) );
    methodHash.put( "GetSubComponentTransferFrom", new Integer( 620 ) );
    methodHash.put( "GetSubComponentPorts", new Integer( 621 ) );
    methodHash.put( "AddBiDirectionalTransfer", new Integer( 622 ) );
    methodHash.put( "GetSubComponentBiTransfers", new Integer( 623 ) );
    // Ids 624 to 652 create data types and product lines, report parse errors, manage constraints
    // and abort, break and flush configuration.
    methodHash.put( "NewDataType", new Integer( 624 ) );
    methodHash.put( "NewProductLine", new Integer( 625 ) );
    methodHash.put( "NewUniqueName", new Integer( 626 ) );
    methodHash.put( "FreeParseError", new Integer( 627 ) );
    methodHash.put( "GetParseErrorLineNumber", new Integer( 628 ) );
    methodHash.put( "GetParseErrorCharNumber", new Integer( 629 ) );
    methodHash.put( "GetParseErrorMessage", new Integer( 630 ) );
    methodHash.put( "GetConstraintCondition", new Integer( 631 ) );
    methodHash.put( "GetConstraintConditions", new Integer( 632 ) );
    methodHash.put( "GetAllConstraints", new Integer( 633 ) );
    methodHash.put( "NewConstraint", new Integer( 634 ) );
    methodHash.put( "GetConstraintID", new Integer( 635 ) );
    methodHash.put( "GetConstraintTraceStatus", new Integer( 636 ) );
    methodHash.put( "SetConstraintTraceStatus", new Integer( 637 ) );
    methodHash.put( "GetConstraintComponents", new Integer( 638 ) );
    methodHash.put( "ConstraintUsedByComponent", new Integer( 639 ) );
    methodHash.put( "ConstraintUsedByClass", new Integer( 640 ) );
    methodHash.put( "GetConstraintsAppliedToComponent", new Integer( 641 ) );
    methodHash.put( "GetConstraintsAppliedToClass", new Integer( 642 ) );
    methodHash.put( "GetConstraintsAppliedToCompResource", new Integer( 643 ) );
    methodHash.put( "GetObjectsApplyingConstraint", new Integer( 644 ) );
    methodHash.put( "GetComponentClassComponents", new Integer( 645 ) );
    methodHash.put( "ConstraintsUsedByConstraintExpr", new Integer( 646 ) );
    methodHash.put( "GetConstraintFailureMessage", new Integer( 647 ) );
    methodHash.put( "SetConstraintFailureMessage", new Integer( 648 ) );
    methodHash.put( "AbortConfig", new Integer( 649 ) );
    methodHash.put( "BreakConfig", new Integer( 650 ) );
    methodHash.put( "FlushProductBase", new Integer( 651 ) );
    methodHash.put( "ValidName", new Integer( 652 ) );
    // Ids 653 to 663 are script sessions. Their listener run 654 to 658 carries the session at
    // args[0] ahead of the listener.
    methodHash.put( "NewScriptSession", new Integer( 653 ) );
    methodHash.put( "SetScriptActionFunc", new Integer( 654 ) );
    methodHash.put( "AddScriptActionFunc", new Integer( 655 ) );
    methodHash.put( "RemoveScriptActionFunc", new Integer( 656 ) );
    methodHash.put( "RemoveAllScriptActionFunc", new Integer( 657 ) );
    methodHash.put( "sbSetScriptActionFunc", new Integer( 658 ) );
    methodHash.put( "GetScriptSessionSystem", new Integer( 659 ) );
    methodHash.put( "GetScriptSessionCommand", new Integer( 660 ) );
    methodHash.put( "ParseScriptCommand", new Integer( 661 ) );
    methodHash.put( "GetScriptSessionError", new Integer( 662 ) );
    methodHash.put( "FreeScriptSession", new Integer( 663 ) );
    // Ids 664 to 672 open product bases, find instance and request ids, validate initialization
    // lists and control tracing and stepping.
    methodHash.put( "OpenProductBase", new Integer( 664 ) );
    methodHash.put( "GetInstanceID", new Integer( 665 ) );
    methodHash.put( "GetRequestID", new Integer( 666 ) );
    methodHash.put( "ValidateInitializationList", new Integer( 667 ) );
    methodHash.put( "SetShallowTrace", new Integer( 668 ) );
    methodHash.put( "GetShallowTrace", new Integer( 669 ) );
    methodHash.put( "ResetInternal", new Integer( 670 ) );
    methodHash.put( "GetStepBreakPoint", new Integer( 671 ) );
    methodHash.put( "SetStepOver", new Integer( 672 ) );
    // Ids 673 to 696 manage debugger breakpoints, with their own Set, Add, Remove, RemoveAll,
    // sbSet listener run at 681 to 685.
    methodHash.put( "NewDebuggerBreakPoint", new Integer( 673 ) );
    methodHash.put( "SetBreakPointConditionIndex", new Integer( 674 ) );
    methodHash.put( "GetBreakPointConditionIndex", new Integer( 675 ) );
    methodHash.put( "SetBreakPointType", new Integer( 676 ) );
    methodHash.put( "GetBreakPointActive", new Integer( 677 ) );
    methodHash.put( "SetBreakPointActive", new Integer( 678 ) );
    methodHash.put( "SetBreakPointCount", new Integer( 679 ) );
    methodHash.put( "GetBreakPointCount", new Integer( 680 ) );
    methodHash.put( "SetBreakPointFunc", new Integer( 681 ) );
    methodHash.put( "AddBreakPointFunc", new Integer( 682 ) );
    methodHash.put( "RemoveBreakPointFunc", new Integer( 683 ) );
    methodHash.put( "RemoveAllBreakPointFunc", new Integer( 684 ) );
    methodHash.put( "sbSetBreakPointFunc", new Integer( 685 ) );
    methodHash.put( "GetBreakPointFunc", new Integer( 686 ) );
    methodHash.put( "FreeBreakPoint", new Integer( 687 ) );
    methodHash.put( "RemoveBreakPointExpr", new Integer( 688 ) );
    methodHash.put( "SetBreakPointExpr", new Integer( 689 ) );
    methodHash.put( "GetBreakPointType", new Integer( 690 ) );
    methodHash.put( "GetAllBreakPoints", new Integer( 691 ) );
    methodHash.put( "GetBreakPointConstraint", new Integer( 692 ) );
    methodHash.put( "GetConstraintBreakPoints", new Integer( 693 ) );
    methodHash.put( "GetBreakPointDescription", new Integer( 694 ) );
    methodHash.put( "GetBreakPointUnprocessedRequests", new Integer( 695 ) );
    methodHash.put( "GetBreakPointProcessedRequests", new Integer( 696 ) );
    // Ids 697 to 706 read the planner's goals and goal details. The first three read no argument.
    methodHash.put( "GetPlannerCurrentGoal", new Integer( 697 ) );
    methodHash.put( "GetPlannerNextGoal", new Integer( 698 ) );
    methodHash.put( "GetPlannerGoalStack", new Integer( 699 ) );
    methodHash.put( "GetPlannerAlternatives", new Integer( 700 ) );
    methodHash.put( "GoalUnregister", new Integer( 701 ) );
    methodHash.put( "GetGoalDescription", new Integer( 702 ) );
    methodHash.put( "GetGoalConstraint", new Integer( 703 ) );
    methodHash.put( "GetGoalConditionIndex", new Integer( 704 ) );
    methodHash.put( "GetGoalArguments", new Integer( 705 ) );
    methodHash.put( "GetGoalLocals", new Integer( 706 ) );
    // Ids 707 to 743 cover debugging flags, request tracing, part number lookups, dependencies,
    // incremental parsing, evaluation, lists, printing and function signatures.
    methodHash.put( "SetDebugging", new Integer( 707 ) );
    methodHash.put( "GetDebugging", new Integer( 708 ) );
    methodHash.put( "GetCurrentRequest", new Integer( 709 ) );
    methodHash.put( "SetRequestTracing", new Integer( 710 ) );
    methodHash.put( "GetRequestTracing", new Integer( 711 ) );
    methodHash.put( "GetComponentIDsByPartNumber", new Integer( 712 ) );
    methodHash.put( "GetInstanceIDsByPartNumber", new Integer( 713 ) );
    methodHash.put( "GetInternalISA", new Integer( 714 ) );
    methodHash.put( "ISA", new Integer( 715 ) );
    methodHash.put( "UpdateDependencies", new Integer( 716 ) );
    methodHash.put( "Delete", new Integer( 717 ) );
    methodHash.put( "GetDependents", new Integer( 718 ) );
    methodHash.put( "DeleteConstraintExpr", new Integer( 719 ) );
    methodHash.put( "IncrementalParseBuffer", new Integer( 720 ) );
    methodHash.put( "IncrementalParseFile", new Integer( 721 ) );
    methodHash.put( "GetAttributeDependentsRelativeToObj", new Integer( 722 ) );
    methodHash.put( "EvaluateCondition", new Integer( 723 ) );
    methodHash.put( "EvaluateExpression", new Integer( 724 ) );
    methodHash.put( "OrderObjects", new Integer( 725 ) );
    methodHash.put( "SortList", new Integer( 726 ) );
    methodHash.put( "Append", new Integer( 727 ) );
    methodHash.put( "AppendList", new Integer( 728 ) );
    methodHash.put( "NewList", new Integer( 729 ) );
    methodHash.put( "SetInlineComments", new Integer( 730 ) );
    methodHash.put( "PrintForwardDeclarations", new Integer( 731 ) );
    methodHash.put( "GetTypeInfo", new Integer( 732 ) );
    methodHash.put( "Configuring", new Integer( 733 ) );
    methodHash.put( "GetBreakPointExpr", new Integer( 734 ) );
    methodHash.put( "GetConstraintExpr", new Integer( 735 ) );
    methodHash.put( "GetResourceConstraintExpr", new Integer( 736 ) );
    methodHash.put( "GetAllFunctions", new Integer( 737 ) );
    methodHash.put( "GetFunctionSignatures", new Integer( 738 ) );
    methodHash.put( "GetConstraintType", new Integer( 739 ) );
    methodHash.put( "GetConstraintLocalVars", new Integer( 740 ) );
    methodHash.put( "GetFunctionSignatureExprConstr", new Integer( 741 ) );
    methodHash.put( "GetFunctionSignatureConstr", new Integer( 742 ) );
    methodHash.put( "GetPlannerCurrentFuncGoal", new Integer( 743 ) );
    // Ids 744 to 772 free everything and make batch and by-name requests, along with presentation,
    // drawing and bill-of-materials style reports on systems.
    methodHash.put( "FreeEverything", new Integer( 744 ) );
    methodHash.put( "BatchRequest", new Integer( 745 ) );
    methodHash.put( "GetFailedRequests", new Integer( 746 ) );
    methodHash.put( "RequestComponentByName", new Integer( 747 ) );
    methodHash.put( "RequestResourceByName", new Integer( 748 ) );
    methodHash.put( "GetTopLevelProductLines", new Integer( 749 ) );
    methodHash.put( "GetDisplayedResources", new Integer( 750 ) );
    methodHash.put( "GetPresentableClasses", new Integer( 751 ) );
    methodHash.put( "GetCompIDsByPartNumber", new Integer( 752 ) );
    methodHash.put( "GetPresentableClassComponents", new Integer( 753 ) );
    methodHash.put( "GetComponentDescriptionOrName", new Integer( 754 ) );
    methodHash.put( "GetConnectionOrigins", new Integer( 755 ) );
    methodHash.put( "GetInstancesWithPartNumbers", new Integer( 756 ) );
    methodHash.put( "GetInternalPorts", new Integer( 757 ) );
    methodHash.put( "DescribeInstance", new Integer( 758 ) );
    methodHash.put( "GetByNameInstAttrValueFloat", new Integer( 759 ) );
    methodHash.put( "GetByNameInstAttrValueString", new Integer( 760 ) );
    methodHash.put( "GetInstanceBOMData", new Integer( 761 ) );
    methodHash.put( "GetInstanceDescriptionOrName", new Integer( 762 ) );
    methodHash.put( "GetInstanceParentType", new Integer( 763 ) );
    methodHash.put( "GetUnconfiguredInstanceIDs", new Integer( 764 ) );
    methodHash.put( "MarkAllNotQuoted", new Integer( 765 ) );
    methodHash.put( "MarkAllQuoted", new Integer( 766 ) );
    methodHash.put( "GetSystemDrawingData", new Integer( 767 ) );
    methodHash.put( "CablingReport", new Integer( 768 ) );
    methodHash.put( "ProductLineTree", new Integer( 769 ) );
    methodHash.put( "GetAllBOMData", new Integer( 770 ) );
    methodHash.put( "GetListedComponents", new Integer( 771 ) );
    methodHash.put( "GetDrawnComponents", new Integer( 772 ) );
    // Ids 773 to 783 load and call custom libraries, build and send batch requests, and handle
    // file buffers.
    methodHash.put( "LoadCustomLib", new Integer( 773 ) );
    methodHash.put( "UnLoadCustomLib", new Integer( 774 ) );
    methodHash.put( "CallCustomFunc", new Integer( 775 ) );
    methodHash.put( "BuildBatchRequest", new Integer( 776 ) );
    methodHash.put( "SendBatchRequest", new Integer( 777 ) );
    methodHash.put( "CreateFileName", new Integer( 778 ) );
    methodHash.put( "OpenFile", new Integer( 779 ) );
    methodHash.put( "GetFileBuf", new Integer( 780 ) );
    methodHash.put( "PutFileBuf", new Integer( 781 ) );
    methodHash.put( "CloseFile", new Integer( 782 ) );
    methodHash.put( "RemoveFile", new Integer( 783 ) );
    // Ids 784 to 787 are init, free and the logging flag. All four cases are at the end of the
    // switch.
    methodHash.put( "_init", new Integer( 784 ) );
    methodHash.put( "_free", new Integer( 785 ) );
    methodHash.put( "setLogging", new Integer( 786 ) );
    methodHash.put( "isLogging", new Integer( 787 ) );
    // Ids 788 to 790 are never put, so no name resolves to them and no case serves them. The
    // callback context calls resume at 791.
    methodHash.put( "CreateCallbackContext", new Integer( 791 ) );
    methodHash.put( "FreeCallbackContext", new Integer( 792 ) );
    methodHash.put( "AttachCallbackContext", new Integer( 793 ) );
  }
  
  /**
   * Runs the operation named by method with the positional values in args and returns its result.
   * The code enforces its preconditions only by failing. If method is not a key of methodHash, get
   * returns null and intValue throws NullPointerException. args must hold at least as many
   * elements as the case reads, each of the exact wrapper or array type it casts to, or
   * ArrayIndexOutOfBoundsException or ClassCastException is thrown. args may be null for names
   * whose case reads nothing, such as GetVersionString, LogoffDB or NewList.
   */
  public static Object dispatchSBCall( String method, Object[] args ) {
    int mid = 0;
    // Stays null for every case that calls a method without assigning its result, and for any id
    // without a case label, since the switch has no default. A caller therefore cannot tell these
    // apart from a method that itself returned null.
    Object result = null;

    // The cast to Integer cannot fail, because the static block puts only Integers, and this
    // lookup is the only place an unknown name is caught. Worked example: "Count" maps to 369, so
    // dispatchSBCall("Count", new Object[]{ Integer.valueOf(5) }) runs case 369, passes that
    // Integer to sb.Count and wraps what it returns in a new Integer.
    mid = ((Integer)methodHash.get(method)).intValue();
    // Each label is matched by value, so the textual order of the cases does not matter. The cases
    // for requests, for instance, list 219, 221, 223, 220, 222 in that order and still work.
    switch ( mid ) {
      // Reads nothing from args and wraps the result with new Integer. The caller gets a fresh
      // Integer object on every call, so results should be compared with equals or intValue and
      // never with ==.
      case 0: //IsTimeOutAFatalError          VOID
        result = new Integer( sb.IsTimeOutAFatalError() );
        break;
      // The position is labelled BOOL but must be an Integer. A Boolean in args[0] makes the cast
      // throw ClassCastException, and a null element throws NullPointerException at intValue, both
      // before sb is called.
      case 1: //SetIsTimeOutAFatalError       BOOL
        sb.SetIsTimeOutAFatalError(((Integer)args[0]).intValue());
        break;
      // args[0] must be a String[]. The array is passed by reference, so anything sb.GetLastError
      // stores in its elements is visible in the caller's array after dispatch returns, while the
      // returned int comes back separately as an Integer.
      case 2: //GetLastError                 BUF
        result = new Integer( sb.GetLastError( (String[])args[0] ) );
        break;
      // Returns the String exactly as it comes back, with no wrapping. A null from
      // sb.GetVersionString reaches the caller unchanged.
      case 3: //GetVersionString       STRING VOID
        result = sb.GetVersionString();
        break;
      // GetIDType and GetOption both unbox with intValue before calling, so a null in args[0], or
      // in args[1] for GetOption, throws NullPointerException here rather than inside sb.
      // GetOption returns its String without wrapping.
      case 4: //GetIDType                       SBPROCESS
        result = new Integer( sb.GetIDType(((Integer)args[0]).intValue()) );
        break;
      case 5: //GetOption              STRING SBPROCESS SBOPTION
        result = sb.GetOption(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue());
        break;
      // Three positions: two Integers unboxed, then a String passed as it is. Nothing is returned,
      // so the dispatcher returns null.
      case 6: //SetOption                      SBPROCESS   SBOPTION STRING
        sb.SetOption( ((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),((String)args[2]) );
        break;
      // GetAppData and SetAppData share the same first two positions, an unboxed Integer and a
      // String. SetAppData adds a second String at args[2], so it needs a three-element array.
      case 7: //GetAppData             STRING SBPROCESS    STRING
        result = sb.GetAppData( ((Integer)args[0]).intValue(), ((String)args[1]) );
        break;
      case 8: //SetAppData                    SBPROCESS   STRING STRING
        sb.SetAppData(((Integer)args[0]).intValue(),((String)args[1]),((String)args[2]));
        break;
      // Reference and Release both read one unboxed Integer and box an int result, so callers can
      // handle the two results in the same way.
      case 9: //Reference              INT    SBPROCESS
        result = new Integer( sb.Reference(((Integer)args[0]).intValue()) );
        break;
      case 10: //Release                 INT    SBPROCESS
        result = new Integer( sb.Release(((Integer)args[0]).intValue()) );
        break;
      // args[0] may be any String, or null. Casting null to String succeeds, so a null element is
      // passed through to sb.LogPrint.
      case 11: //LogPrint                      STRING
        sb.LogPrint(((String)args[0]));
        break;
      // Reads five positional values: Strings at args[0], args[1] and args[2], and Integers at
      // args[3] and args[4], both unboxed with intValue. A shorter array throws
      // ArrayIndexOutOfBoundsException at the first missing index.
      case 12: //LogonDB                       DBCONFIG
        sb.LogonDB(((String)args[0]),((String)args[1]),((String)args[2]),((Integer)args[3]).intValue(),((Integer)args[4]).intValue());
        break;
      case 13: //LogoffDB                      VOID
        sb.LogoffDB();
        break;
      // No arguments are read, and the int comes back as a new Integer.
      case 14: //GetDBHandle             INT    VOID
        result = new Integer( sb.GetDBHandle() );
        break;
      // The boolean is boxed with new Boolean, which gives a distinct object on every call. Test
      // it with booleanValue or equals, not ==.
      case 15: //IsClient                BOOL   VOID
        result = new Boolean( sb.IsClient() );
        break;
      // Connect needs a String in args[0], while Disconnect and RpcWinReSetYieldInfo read nothing.
      // All three leave the result null.
      case 16: //Connect                        STRING
        sb.Connect(((String)args[0]));
        break;
      case 17: //Disconnect                     VOID
        sb.Disconnect();
        break;
      case 18: //RpcWinReSetYieldInfo           VOID
        sb.RpcWinReSetYieldInfo();
        break;
      // The int[] in args[0] is handed over by reference. The object sb.GetTickFunc returns is
      // passed back with no boxing or cast, so its type is whatever that method declares.
      case 19: //GetTickFunc            TICK  INT[] VOID
        result = sb.GetTickFunc( (int[])args[0] );
        break;
      // GetMemoryUsageLimit reads no arguments, while GetCpuLimit needs an int[] in args[0] that
      // is shared with the caller. Both results come back as boxed ints.
      case 20: //GetMemoryUsageLimit       INT  VOID
        result = new Integer( sb.GetMemoryUsageLimit() );
        break;
      case 21: //GetCpuLimit                  INT       INT[]
        result = new Integer( sb.GetCpuLimit( (int[])args[0] ) );
        break;
      // The handler getters from here to case 30 take no arguments, apart from GetTraceStatus, and
      // return their object unchanged. Each pairs with the Set or Add case for the same kind,
      // which casts its argument to SBListener.
      case 22: //GetMonitorFunc         MONITOR VOID
        result = sb.GetMonitorFunc();
        break;
      case 23: //GetAPIErrorFunc        APIERROR VOID
        result = sb.GetAPIErrorFunc();
        break;
      case 24: //GetDrawFunc            DRAW  VOID
        result = sb.GetDrawFunc();
        break;
      case 25: //GetFailFunc            FAIL  VOID
        result = sb.GetFailFunc();
        break;
      case 26: //GetListFunc            LIST  VOID
        result = sb.GetListFunc();
        break;
      case 27: //GetTraceFunc          TRACE  VOID
        result = sb.GetTraceFunc();
        break;
      // Unlike the neighbouring getters, this one unboxes an Integer from args[0] and boxes a
      // boolean answer, so the caller receives a Boolean.
      case 28: //GetTraceStatus          BOOL      INT
        result = new Boolean( sb.GetTraceStatus(((Integer)args[0]).intValue()) );
        break;
      case 29: //GetUndisplayFunc  UNDISPLAY  VOID
        result = sb.GetUndisplayFunc();
        break;
      case 30: //GetResolveFunc     RESOLVE   VOID
        result = sb.GetResolveFunc();
        break;
      // The Integer object itself is passed, not its int value, so the declared parameter of
      // sb.AddInvalidateObject decides whether unboxing happens. A null element fails at the call
      // only if that parameter is a primitive int.
      case 31: //AddInvalidateObject       VOID      OBJECT
        sb.AddInvalidateObject(((Integer)args[0]));
        break;
      case 32: //RemoveInvalidateObject    VOID     OBJECT
        sb.RemoveInvalidateObject(((Integer)args[0]));
        break;
      // Reads no arguments. The only effect visible from the dispatcher is a null result.
      case 33: //RemoveAllInvalidateObjects VOID    VOID
        sb.RemoveAllInvalidateObjects();
        break;
      case 34: //GetInvalidateFunc     INVALIDATE   VOID
        result = sb.GetInvalidateFunc();
        break;
      // args[0] must be an SBListener or null. Any other object makes the cast throw
      // ClassCastException before sb.SetInvalidateFunc runs, so nothing is registered.
      case 35: //SetInvalidateFunc     VOID INVALIDATE
        sb.SetInvalidateFunc((SBListener)(args[0]));
        break;
      // Add and sbSet use the same single-listener cast as Set. In this run only Remove and
      // RemoveAll report back: Remove a Boolean, RemoveAll an Integer.
      case 36: //AddInvalidateFunc     VOID INVALIDATE
        sb.AddInvalidateFunc((SBListener)(args[0]));
        break;
      // The boolean from sb.RemoveInvalidateFunc is boxed with new Boolean, so this name always
      // yields a non-null Boolean, unlike the void cases around it.
      case 37: //RemoveInvalidateFunc  BOOL INVALIDATE
        result = new Boolean( sb.RemoveInvalidateFunc((SBListener)(args[0])) );
        break;
      // RemoveAll reads no argument, so args may be null for this name. Its int result comes back
      // boxed as Integer.
      case 38: //RemoveAllInvalidateFunc INT   VOID
        result = new Integer( sb.RemoveAllInvalidateFunc() );
        break;
      case 39: //sbSetInvalidateFunc   VOID INVALIDATE
        sb.sbSetInvalidateFunc((SBListener)(args[0]));
        break;
      // Tick handlers take a second position. args[1] is cast to Integer and passed as that
      // object, so the listener and the number travel together to sb.SetTickFunc.
      case 40: //SetTickFunc           VOID     TICK    INT
        sb.SetTickFunc((SBListener)args[0], ((Integer)args[1]));
        break;
      case 41: //AddTickFunc           VOID     TICK    INT
        sb.AddTickFunc((SBListener)args[0], ((Integer)args[1]));
        break;
      // Only the listener is read here. The Integer given to Set or Add is not needed for removal,
      // and a second element, if present, is ignored.
      case 42: //RemoveTickFunc        BOOL     TICK
        result = new Boolean( sb.RemoveTickFunc(((SBListener)args[0])) );
        break;
      case 43: //RemoveAllTickFunc     INT    VOID
        result = new Integer(sb.RemoveAllTickFunc());
        break;
      // sbSetTickFunc reads the same two positions as SetTickFunc and AddTickFunc, so a caller can
      // switch between the three names without changing args.
      case 44: //sbSetTickFunc         VOID     TICK   INT
        sb.sbSetTickFunc((SBListener)args[0], ((Integer)args[1]));
        break;
      // The two limit setters pass Integer objects. SetCpuLimit needs both args[0] and args[1],
      // while its getter, GetCpuLimit, took an int[] instead.
      case 45: //SetMemoryUsageLimit       VOID       INT
        sb.SetMemoryUsageLimit(((Integer)args[0]));
        break;
      case 46: //SetCpuLimit                  VOID    INT INT
        sb.SetCpuLimit(((Integer)args[0]),((Integer)args[1]));
        break;
      // From here to case 87, each callback kind repeats the tick run without the Integer, apart
      // from case 77. Set, Add and sbSet cast args[0] to SBListener, Remove boxes a boolean, and
      // RemoveAll reads nothing and boxes an int.
      case 47: //SetMonitorFunc            VOID    MONITOR
        sb.SetMonitorFunc((SBListener)args[0]);
        break;
      case 48: //AddMonitorFunc            VOID    MONITOR
        sb.AddMonitorFunc((SBListener)args[0]);
        break;
      case 49: //RemoveMonitorFunc       BOOL      MONITOR
        result = new Boolean( sb.RemoveMonitorFunc( ((SBListener)args[0] ) ));
        break;
      case 50: //RemoveAllMonitorFunc   INT   VOID
        result = new Integer(sb.RemoveAllMonitorFunc());
        break;
      case 51: //sbSetMonitorFunc        VOID   MONITOR
        sb.sbSetMonitorFunc((SBListener)args[0]);
        break;
      case 52: //SetAPIErrorFunc          VOID    APIERROR
        sb.SetAPIErrorFunc((SBListener)args[0]);
        break;
      case 53: //AddAPIErrorFunc          VOID    APIERROR
        sb.AddAPIErrorFunc((SBListener)args[0]);
        break;
      case 54: //RemoveAPIErrorFunc      BOOL     APIERROR
        result = new Boolean( sb.RemoveAPIErrorFunc( ((SBListener)args[0] ) ));
        break;
      case 55: //RemoveAllAPIErrorFunc   INT   VOID
        result = new Integer(sb.RemoveAllAPIErrorFunc());
        break;
      case 56: //sbSetAPIErrorFunc        VOID   APIERROR
        sb.sbSetAPIErrorFunc((SBListener)args[0]);
        break;
      case 57: //SetDrawFunc               VOID   DRAW
        sb.SetDrawFunc((SBListener)args[0]);
        break;
      case 58: //AddDrawFunc               VOID   DRAW
        sb.AddDrawFunc((SBListener)args[0]);
        break;
      case 59: //RemoveDrawFunc           BOOL   DRAW
        result = new Boolean( sb.RemoveDrawFunc( ((SBListener)args[0] ) ));
        break;
      case 60: //RemoveAllDrawFunc        INT    VOID
        result = new Integer(sb.RemoveAllDrawFunc());
        break;
      case 61: //sbSetDrawFunc             VOID   DRAW
        sb.sbSetDrawFunc((SBListener)args[0]);
        break;
      // The listener is only checked to be an SBListener. Passing a listener meant for a different
      // callback kind is not rejected by the dispatcher.
      case 62: //SetFailFunc               VOID   Fail
        sb.SetFailFunc((SBListener)args[0]);
        break;
      case 63: //AddFailFunc               VOID   Fail
        sb.AddFailFunc((SBListener)args[0]);
        break;
      case 64: //RemoveFailFunc           BOOL   Fail
        result = new Boolean( sb.RemoveFailFunc( ((SBListener)args[0] ) ));
        break;
      case 65: //RemoveAllFailFunc        INT    VOID
        result = new Integer(sb.RemoveAllFailFunc());
        break;
      case 66: //sbSetFailFunc             VOID   Fail
        sb.sbSetFailFunc((SBListener)args[0]);
        break;
      case 67: //SetListFunc               VOID   List
        sb.SetListFunc((SBListener)args[0]);
        break;
      case 68: //AddListFunc               VOID   List
        sb.AddListFunc((SBListener)args[0]);
        break;
      case 69: //RemoveListFunc           BOOL   List
        result = new Boolean( sb.RemoveListFunc( ((SBListener)args[0] ) ));
        break;
      case 70: //RemoveAllListFunc        INT    VOID
        result = new Integer(sb.RemoveAllListFunc());
        break;
      case 71: //sbSetListFunc             VOID   List
        sb.sbSetListFunc((SBListener)args[0]);
        break;
      case 72: //SetTraceFunc              VOID   TRACE
        sb.SetTraceFunc((SBListener)args[0]);
        break;
      case 73: //AddTraceFunc              VOID   TRACE
        sb.AddTraceFunc((SBListener)args[0]);
        break;
      case 74: //RemoveTraceFunc          BOOL   TRACE
        result = new Boolean( sb.RemoveTraceFunc( ((SBListener)args[0] ) ));
        break;
      case 75: //RemoveAllTraceFunc       INT    VOID
        result = new Integer(sb.RemoveAllTraceFunc());
        break;
      case 76: //sbSetTraceFunc            VOID   TRACE
        sb.sbSetTraceFunc((SBListener)args[0]);
        break;
      // Integer and Boolean objects, in that order. args[1] must be a real Boolean, unlike
      // positions labelled BOOL elsewhere that are read as Integers.
      case 77: //SetTraceStatus            VOID   CLASS  Boolean
        sb.SetTraceStatus(((Integer)args[0]),((Boolean)args[1]));
        break;
      case 78: //SetUndisplayFunc         VOID   UNDISPLAY
        sb.SetUndisplayFunc((SBListener)args[0]);
        break;
      case 79: //AddUndisplayFunc         VOID   UNDISPLAY
        sb.AddUndisplayFunc((SBListener)args[0]);
        break;
      case 80: //RemoveUndisplayFunc     BOOL    UNDISPLAY
        result = new Boolean( sb.RemoveUndisplayFunc( ((SBListener)args[0] ) ));
        break;
      case 81: //RemoveAllUndisplayFunc  INT      VOID
        result = new Integer(sb.RemoveAllUndisplayFunc());
        break;
      case 82: //sbSetUndisplayFunc       VOID    UNDISPLAY
        sb.sbSetUndisplayFunc((SBListener)args[0]);
        break;
      case 83: //SetResolveFunc            VOID     RESOLVE
        sb.SetResolveFunc((SBListener)args[0]);
        break;
      case 84: //AddResolveFunc            VOID     RESOLVE
        sb.AddResolveFunc((SBListener)args[0]);
        break;
      case 85: //RemoveResolveFunc       BOOL       RESOLVE
        result = new Boolean( sb.RemoveResolveFunc( ((SBListener)args[0] ) ));
        break;
      case 86: //RemoveAllResolveFunc      INT        VOID
        result = new Integer(sb.RemoveAllResolveFunc());
        break;
      case 87: //sbSetResolveFunc        VOID      RESOLVE
        sb.sbSetResolveFunc((SBListener)args[0]);
        break;
      // The position labelled BOOL is read as an Integer and passed as that object. A Boolean
      // there throws ClassCastException.
      case 88: //ReceiveCallbacksForAllProcesses VOID    BOOL
        sb.ReceiveCallbacksForAllProcesses( ((Integer)(args[0])));
        break;
      // The product base value is passed as an Integer object. FreeProductBase returns nothing, so
      // the dispatcher yields null.
      case 89: //FreeProductBase         VOID    SBPROCESS
        sb.FreeProductBase(((Integer)args[0]));
        break;
      // No arguments are read. The int returned is boxed, so the plural kind in the trailing
      // comment reaches the caller as a single Integer.
      case 90: //GetAllProductBases SBPROCESSES       VOID
        result = new Integer( sb.GetAllProductBases() );
        break;
      case 91: //GetProductBaseDescription STRING SBPROCESS
        result = sb.GetProductBaseDescription( ((Integer)args[0]) );
        break;
      case 92: //GetProductBaseName             STRING         SBPROCESS
        result = sb.GetProductBaseName(((Integer)args[0]));
        break;
      case 93: //GetProductBaseVersion          STRING         SBPROCESS
        result = sb.GetProductBaseVersion(((Integer)args[0]));
        break;
      // Takes only a String at args[0], unlike most product base cases, and the int returned comes
      // back as a boxed Integer.
      case 94: //LoadProductBase                SBPROCESS      STRING
        result = new Integer( sb.LoadProductBase(((String)args[0])) );
        break;
      // Reads nothing, so args may be null. The result is a fresh Integer.
      case 95: //NewProductBase                 SBPROCESS      VOID
        result = new Integer( sb.NewProductBase() );
        break;
      // The order is String then Integer, the reverse of the save and write cases that follow.
      // Swapping the two elements makes the first cast throw ClassCastException.
      case 96: //ParseFile                     VOID STRING SBPROCESS
        sb.ParseFile(((String)args[0]),((Integer)args[1]));
        break;
      // args[0] is an Integer, args[1] a String, and args[2] must be a Boolean object, which is
      // passed without unboxing.
      case 97: //SaveProductBase           VOID SBPROCESS STRING BOOL
        sb.SaveProductBase(((Integer)args[0]),((String)args[1]),((Boolean)args[2]));
        break;
      // The three setters here and WriteParseFile all read an Integer followed by a String, both
      // passed as objects, and return null.
      case 98: //SetProductBaseDescription VOID SBPROCESS STRING
        sb.SetProductBaseDescription(((Integer)args[0]),((String)args[1]));
        break;
      case 99: //SetProductBaseName        VOID SBPROCESS STRING
        sb.SetProductBaseName(((Integer)args[0]),((String)args[1]));
        break;
      case 100: //SetProductBaseVersion          VOID SBPROCESS STRING
        sb.SetProductBaseVersion(((Integer)args[0]),((String)args[1]));
        break;
      case 101: //WriteParseFile                VOID SBPROCESS STRING
        sb.WriteParseFile(((Integer)args[0]),((String)args[1]));
        break;
      // The DB save and load cases unbox with intValue, whereas the setters just above pass the
      // Integer object. Both return a boxed int.
      case 102: //SaveProductBaseDB             INT  SBPROCESS
        result = new Integer( sb.SaveProductBaseDB(((Integer)args[0]).intValue()) );
        break;
      case 103: //LoadProductBaseDB             INT SBPROCESS
        result = new Integer( sb.LoadProductBaseDB(((Integer)args[0]).intValue()) );
        break;
      case 104: //FreeExternalDLL               VOID SBPROCESS
        sb.FreeExternalDLL(((Integer)args[0]));
        break;
      // Reads two positions: an int unboxed from args[0] and an int[] at args[1] that is shared
      // with the caller. The int result is boxed.
      case 105: //FlushReloadCTableData         INT SBPROCESS[]
        result = new Integer( sb.FlushReloadCTableData(((Integer)args[0]).intValue(), (int[])args[1]) );
        break;
      // The result is boxed as Integer, not Boolean, so callers test it as a number.
      case 106: //IsDirtyProductBase             INT INT
        result = new Integer( sb.IsDirtyProductBase(((Integer)args[0]).intValue()) );
        break;
      case 107: //GetProductBaseMinorVersion     INT  SBPROCESS
        result = new Integer( sb.GetProductBaseMinorVersion(((Integer)args[0]).intValue()) );
        break;
      // Read as an Integer object although the position is labelled BOOL. A Boolean there fails
      // the cast.
      case 108: //LoadComponentTableDynamicUpdate VOID     BOOL
        sb.LoadComponentTableDynamicUpdate(((Integer)args[0]));
        break;
      // SetExternalPath takes an Integer and a String. GetExternalPath takes the same Integer and
      // returns the String unwrapped.
      case 109: //SetExternalPath                VOID SBPROCESS STRING
        sb.SetExternalPath( ((Integer)args[0]), ((String)args[1]) );
        break;
      case 110: //GetExternalPath        STRING  SBPROCESS
        result = sb.GetExternalPath( ((Integer)args[0]) );
        break;
      // The Integer is unboxed and the String passed as it is, and the int found is boxed.
      case 111: //GetIDInProductBase    SBPROCESS INT STRING
        result = new Integer(sb.GetIDInProductBase(((Integer)args[0]).intValue(),((String)args[1])));
        break;
      // From here on, most getters unbox args[0] with intValue and box their int result. Cases
      // that pass the Integer object instead, such as GetAttributeName, leave unboxing to the
      // called method.
      case 112: //GetAllClasses         CLASSES  SBPROCESS
        result = new Integer(sb.GetAllClasses(((Integer)args[0]).intValue()));
        break;
      // args[1] is unboxed with booleanValue, so it must be a non-null Boolean. A null there
      // throws NullPointerException before the call.
      case 113: //GetAllComponentClasses      CLASSES    BOOL SBPROCESS
        result = new Integer(sb.GetAllComponentClasses(((Integer)args[0]).intValue(),((Boolean)args[1]).booleanValue()));
        break;
      case 114: //GetAllComponentTableClasses CLASSES    SBPROCESS
        result = new Integer(sb.GetAllComponentTableClasses(((Integer)args[0]).intValue()));
        break;
      case 115: //GetAllDataTypes    DATA_TYPES        SBPROCESS
        result = new Integer(sb.GetAllDataTypes(((Integer)args[0]).intValue()));
        break;
      case 116: //GetAllProductLines   PRODUCT_LINES    SBPROCESS
        result = new Integer(sb.GetAllProductLines(((Integer)args[0]).intValue()));
        break;
      case 117: //GetAllResources      RESOURCES      SBPROCESS
        result = new Integer(sb.GetAllResources(((Integer)args[0]).intValue()));
        break;
      case 118: //GetAllAttributes     ATTRIBUTES     SBPROCESS
        result = new Integer(sb.GetAllAttributes(((Integer)args[0]).intValue()));
        break;
      // The lookups by name here and at GetClassID, GetComponentID, GetDataTypeID,
      // GetProductLineID and GetResourceID all read an Integer first and a String second, and
      // return a boxed int.
      case 119: //GetAttributeID       ATTRIBUTE SBPROCESS STRING
        result = new Integer(sb.GetAttributeID(((Integer)args[0]).intValue(), ((String)args[1])));
        break;
      // The name, description, label and part number getters for classes and components pass
      // args[0] as an Integer object and return their String unwrapped.
      case 120: //GetAttributeName        STRING  ATTRIBUTE
        result = sb.GetAttributeName(((Integer)args[0]));
        break;
      case 121: //GetAttributeType    TYPES       ATTRIBUTE
        result = new Integer(sb.GetAttributeType(((Integer)args[0]).intValue()));
        break;
      case 122: //GetAttributeUserType USER_TYPES ATTRIBUTE
        result = new Integer(sb.GetAttributeUserType(((Integer)args[0]).intValue()));
        break;
      case 123: //GetClassAttributes     ATTR_DECLS      CLASS
        result = new Integer(sb.GetClassAttributes(((Integer)args[0]).intValue()));
        break;
      // Two unboxed Integers. The first is the position labelled COMPONENT and the second the
      // attribute, and the value found comes back boxed.
      case 124: //GetClassAttrValue     ATTR_VALUE  COMPONENT ATTRIBUTE
        result = new Integer(sb.GetClassAttrValue(((Integer)args[0]).intValue(),((Integer)args[1]).intValue()));
        break;
      case 125: //GetClassChildren       CLASSES    CLASS
        result = new Integer( sb.GetClassChildren(((Integer)args[0]).intValue()) );
        break;
      // args[1] is labelled BOOL but is read as an Integer and unboxed with intValue. Passing a
      // Boolean throws ClassCastException.
      case 126: //GetClassComponents     COMPONENTS    CLASS BOOL
        result = new Integer(sb.GetClassComponents(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue()));
        break;
      case 127: //GetClassDescription    STRING        CLASS
        result = sb.GetClassDescription(((Integer)args[0]));
        break;
      case 128: //GetClassID             CLASS   SBPROCESS    STRING
        result = new Integer(sb.GetClassID(((Integer)args[0]).intValue(),((String)args[1])));
        break;
      case 129: //GetClassName          STRING       CLASS
        result = sb.GetClassName(((Integer)args[0]));
        break;
      case 130: //GetClassParent        CLASS        CLASS
        result = new Integer(sb.GetClassParent(((Integer)args[0]).intValue()));
        break;
      case 131: //GetComponentAttrValue     ATTR_VALUE    COMPONENT ATTRIBUTE
        result = new Integer(sb.GetComponentAttrValue(((Integer)args[0]).intValue(),((Integer)args[1]).intValue()));
        break;
      case 132: //GetComponentAttrValues ATTR_VALUES  COMPONENT
        result = new Integer(sb.GetComponentAttrValues(((Integer)args[0]).intValue()));
        break;
      case 133: //GetComponentChildren   COMPONENTS     COMPONENT
        result = new Integer(sb.GetComponentChildren(((Integer)args[0]).intValue()));
        break;
      case 134: //GetComponentClass     CLASS        COMPONENT
        result = new Integer(sb.GetComponentClass(((Integer)args[0]).intValue()));
        break;
      case 135: //GetComponentDescription   STRING       COMPONENT
        result = sb.GetComponentDescription(((Integer)args[0]));
        break;
      case 136: //GetComponentID        COMPONENT  SBPROCESS   STRING
        result = new Integer(sb.GetComponentID(((Integer)args[0]).intValue(),((String)args[1])));
        break;
      case 137: //GetComponentLabel     STRING        COMPONENT
        result = sb.GetComponentLabel(((Integer)args[0]));
        break;
      case 138: //GetComponentName      STRING        COMPONENT
        result = sb.GetComponentName(((Integer)args[0]));
        break;
      case 139: //GetComponentParents   COMPONENTS    COMPONENT
        result = new Integer(sb.GetComponentParents(((Integer)args[0]).intValue()));
        break;
      case 140: //GetComponentPartNumber STRING       COMPONENT
        result = sb.GetComponentPartNumber(((Integer)args[0]));
        break;
      case 141: //GetComponentProductLines     PRODUCT_LINES     COMPONENT
        result = new Integer(sb.GetComponentProductLines(((Integer)args[0]).intValue()));
        break;
      case 142: //GetComponentResources  RESOURCES    COMPONENT
        result = new Integer(sb.GetComponentResources(((Integer)args[0]).intValue()));
        break;
      case 143: //GetComponentType          TYPES       COMPONENT
        result = new Integer(sb.GetComponentType(((Integer)args[0]).intValue()));
        break;
      case 144: //GetDataTypeID        DATA_TYPE    SBPROCESS  STRING
        result = new Integer(sb.GetDataTypeID(((Integer)args[0]).intValue(), ((String)args[1])));
        break;
      case 145: //GetComponentsWithDataType    COMPONENTS  DATA_TYPE
        result = new Integer(sb.GetComponentsWithDataType(((Integer)args[0]).intValue()));
        break;
      case 146: //GetDataTypeName          STRING         DATA_TYPE
        result = sb.GetDataTypeName(((Integer)args[0]));
        break;
      case 147: //GetTypeName               STRING        TYPES
        result = sb.GetTypeName(((Integer)args[0]));
        break;
      // Three positions: two Integers unboxed, then a Boolean unboxed with booleanValue at
      // args[2]. All three elements must be present.
      case 148: //GetAllFunctionPrototypes     FUNCTION_PROTOTYPES  SBPROCESS BOOL
        result = new Integer(sb.GetAllFunctionPrototypes(((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),((Boolean)args[2]).booleanValue()));
        break;
      case 149: //GetFunctionName           STRING         FUNCTION_PROTOTYPE
        result = sb.GetFunctionName(((Integer)args[0]));
        break;
      case 150: //GetFunctionReturnType        TYPES         FUNCTION_PROTOTYPE
        result = new Integer(sb.GetFunctionReturnType(((Integer)args[0]).intValue()));
        break;
      case 151: //GetFunctionReturnUserType   USER_TYPES    FUNCTION_PROTOTYPE
        result = new Integer(sb.GetFunctionReturnUserType(((Integer)args[0]).intValue()));
        break;
      // From here to GetProductLineProductBase, several cases pass the Integer object into the
      // call and then wrap the result in a new Integer.
      case 152: //GetFunctionParameters    PARAMETERS         FUNCTION_PROTOTYPE
        result = new Integer(sb.GetFunctionParameters(((Integer)args[0])));
        break;
      case 153: //GetProductLineChildren PRODUCT_LINES          PRODUCT_LINE
        result = new Integer(sb.GetProductLineChildren(((Integer)args[0])));
        break;
      case 154: //GetProductLineDescription   STRING           PRODUCT_LINE
        result = sb.GetProductLineDescription(((Integer)args[0]));
        break;
      case 155: //GetProductLineID        PRODUCT_LINE    SBPROCESS     STRING
        result = new Integer(sb.GetProductLineID(((Integer)args[0]).intValue(),((String)args[1])));
        break;
      case 156: //GetProductLineName       STRING      PRODUCT_LINE
        result = sb.GetProductLineName(((Integer)args[0]));
        break;
      case 157: //GetProductLineParent   PRODUCT_LINE     PRODUCT_LINE
        result = new Integer(sb.GetProductLineParent(((Integer)args[0])));
        break;
      case 158: //GetProductLineProductBase SBPROCESS     PRODUCT_LINE
        result = new Integer(sb.GetProductLineProductBase(((Integer)args[0])));
        break;
      case 159: //GetResourceDescription   STRING  RESOURCE
        result = sb.GetResourceDescription(((Integer)args[0]));
        break;
      // The result arrives as an Integer, so callers compare it as a number rather than casting it
      // to Boolean.
      case 160: //GetResourceDisplayStatus BOOL   RESOURCE
        result = new Integer(sb.GetResourceDisplayStatus(((Integer)args[0])));
        break;
      case 161: //GetResourceID            RESOURCE        SBPROCESS     STRING
        result = new Integer(sb.GetResourceID(((Integer)args[0]).intValue(),((String)args[1])));
        break;
      case 162: //GetResourceName          STRING          RESOURCE
        result = sb.GetResourceName(((Integer)args[0]));
        break;
      case 163: //GetResourceParent        RESOURCE        RESOURCE
        result = new Integer(sb.GetResourceParent(((Integer)args[0]).intValue()));
        break;
      // Component first and resource second, both unboxed. The value found comes back boxed.
      case 164: //GetComponentResourceValue RESOURCE_VALUE  COMPONENT        RESOURCE
        result = new Integer(sb.GetComponentResourceValue(((Integer)args[0]).intValue(),((Integer)args[1]).intValue()));
        break;
      // args[1], labelled BOOL, must again be an Integer, and it is unboxed with intValue.
      case 165: //GetResourceComponents    COMPONENTS      RESOURCE     BOOL
        result = new Integer(sb.GetResourceComponents(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue()));
        break;
      // The result is boxed as Float, so callers cast it to Float and read floatValue. Casting it
      // to Integer throws ClassCastException.
      case 166: //GetResourceValueQuantity REAL   RESOURCE_VALUE
        result = new Float( sb.GetResourceValueQuantity( ((Integer)args[0]).intValue() ));
        break;
      case 167: //GetResourceValueType     VALUE_TYPE  RESOURCE
        result = new Integer(sb.GetResourceValueType(((Integer)args[0]).intValue()));
        break;
      case 168: //GetUndefinedComponents   COMPONENTS  SBPROCESS
        result = new Integer(sb.GetUndefinedComponents(((Integer)args[0]).intValue()));
        break;
      case 169: //GetUndefinedComponentClasses CLASSES  SBPROCESS
        result = new Integer(sb.GetUndefinedComponentClasses(((Integer)args[0]).intValue()));
        break;
      // Accepts one unboxed Integer standing for either kind named in the trailing comment. The
      // dispatcher does not check which kind it is.
      case 170: //GetHierarchicalParent   OBJECT   COMPONENT | CLASS
        result = new Integer(sb.GetHierarchicalParent(((Integer)args[0]).intValue()));
        break;
      case 171: //GetHierarchicalChildren OBJECTS   COMPONENT | CLASS
        result = new Integer(sb.GetHierarchicalChildren(((Integer)args[0]).intValue()));
        break;
      // Three unboxed Integers, in the order given by the trailing comment: object, attribute,
      // class.
      case 172: //GetAttrValue            POLY_VALUE      OBJECT ATTRIBUTE CLASS
        result = new Integer(sb.GetAttrValue(((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),((Integer)args[2]).intValue()));
        break;
      case 173: //GetValTypeType         VALUE_TYPE_TYPE    VALUE_TYPE
        result = new Integer(sb.GetValTypeType(((Integer)args[0]).intValue()));
        break;
      // Every case from here to 190 reads an Integer handle at args[0]. FreeSystem passes it as an
      // object and returns null.
      case 174: //FreeSystem            VOID     SBSYSTEM
        sb.FreeSystem(((Integer)args[0]));
        break;
      case 175: //GetAllSystems        SYSTEMS  SBPROCESS
        result = new Integer(sb.GetAllSystems(((Integer)args[0]).intValue()));
        break;
      case 176: //GetSystemDescription  STRING  SBSYSTEM
        result = sb.GetSystemDescription(((Integer)args[0]));
        break;
      case 177: //GetSystemProductBase  SBPROCESS SBSYSTEM
        result = new Integer(sb.GetSystemProductBase(((Integer)args[0]).intValue()));
        break;
      case 178: //GetSystemProductLine  PRODUCT_LINE SBSYSTEM
        result = new Integer(sb.GetSystemProductLine(((Integer)args[0]).intValue()));
        break;
      // The Integer is unboxed, the String passed as it is, and the int returned is boxed.
      case 179: //LoadSystem              SBSYSTEM        SBPROCESS    STRING
        result = new Integer(sb.LoadSystem(((Integer)args[0]).intValue(),((String)args[1])));
        break;
      case 180: //ValidateSystem      VOID         INT    STRING
        sb.ValidateSystem( ((Integer)args[0]), ((String)args[1]) );
        break;
      case 181: //NewSystem              SBSYSTEM    SBPROCESS
        result = new Integer(sb.NewSystem(((Integer)args[0]).intValue()));
        break;
      // Like SaveProductBase, this needs Integer, String and Boolean objects, in that order.
      case 182: //SaveSystem    VOID    SBSYSTEM STRING BOOL
        sb.SaveSystem(((Integer)args[0]),((String)args[1]),((Boolean)args[2]));
        break;
      case 183: //PurgeSystem    VOID    INT
        sb.PurgeSystem(((Integer)args[0]));
        break;
      case 184: //WriteSSL    VOID  SBSYSTEM STRING
        sb.WriteSSL( ((Integer)args[0]), ((String)args[1]) );
        break;
      // Three positions, all passed as objects: Integer, String and another Integer.
      case 185: //WriteSSLInstances    VOID  SBSYSTEM STRING INT
        sb.WriteSSLInstances( ((Integer)args[0]),((String)args[1]),((Integer)args[2]) );
        break;
      case 186: //SetSystemDescription        VOID SBSYSTEM STRING
        sb.SetSystemDescription(((Integer)args[0]),((String)args[1]));
        break;
      case 187: //SaveSystemDB     INT    SBSYSTEM
        result = new Integer(sb.SaveSystemDB(((Integer)args[0]).intValue()));
        break;
      // Two unboxed Integers, both required. A one-element array throws
      // ArrayIndexOutOfBoundsException at args[1].
      case 188: //LoadSystemDB    INT    INT   SBPROCESS
        result = new Integer(sb.LoadSystemDB(((Integer)args[0]).intValue(),((Integer)args[1]).intValue()));
        break;
      case 189: //WriteVRMLFile    VOID    SBSYSTEM    FILE_NAME
        sb.WriteVRMLFile( ((Integer)args[0]), (String)(args[1]) );
        break;
      case 190: //ConfigureSystem        VOID       SBSYSTEM
        sb.ConfigureSystem( ((Integer)args[0]) );
        break;
      // PreInstantiate takes a Boolean object, and GetPreInstantiate boxes the value back as a
      // Boolean, so the pair uses the same wrapper type both ways.
      case 191: //PreInstantiate               VOID    BOOL
        sb.PreInstantiate( ((Boolean)args[0]) );
        break;
      case 192: //GetPreInstantiate  BOOL    VOID
        result = new Boolean( sb.GetPreInstantiate() );
        break;
      // Instance then system, both unboxed. Although named like a test, its answer is returned as
      // a boxed int.
      case 193: //QueryDelete        INT    INSTANCE SBSYSTEM
        result = new Integer(sb.QueryDelete(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue()));
        break;
      // Five positions: four unboxed Integers and an int[] at args[4]. The array is passed by
      // reference, so the callee's writes reach the caller. The position labelled REAL is read as
      // an Integer here.
      case 194: //QueryRequestComponent BOOL     COMPONENT CONTAINER SBSYSTEM REAL INT[]
        result = new Boolean(sb.QueryRequestComponent(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), (int[])args[4]));
        break;
      case 195: //QueryRequestComponentIn BOOL     QUANTITY   SBSYSTEM REAL INT[]
        result = new Boolean(sb.QueryRequestComponentIn(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), (int[])args[4]));
        break;
      // Six positions, with a Float at args[3] unboxed with floatValue. For a whole quantity such
      // as 2, pass Float.valueOf(2f), because Integer.valueOf(2) fails the cast.
      case 196: //QueryRequestResource BOOL RESOURCE CONTAINER SBSYSTEM VALUE_TYPE REAL INT[]
        result = new Boolean(sb.QueryRequestResource(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Float)args[3]).floatValue(), ((Integer)args[4]).intValue(), (int[])args[5]));
        break;
      case 197: //QueryRequestReplaceComponent BOOL NEW_COMPONENT INSTANCE SBSYSTEM REAL INT[]
        result = new Boolean(sb.QueryRequestReplaceComponent(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), (int[])args[4]));
        break;
      case 198: //QueryRequestMoveComponent BOOL INSTANCE CONTAINER SBSYSTEM
        result = new Boolean(sb.QueryRequestMoveComponent(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue()));
        break;
      // Two unboxed Integers, then two int[] holders at args[2] and args[3]. The boolean result is
      // boxed.
      case 199: //QueryDeleteR BOOL INSTANCE SBSYSTEM INT[] INT[]
        result = new Boolean(sb.QueryDeleteR(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), (int[])args[2], (int[])args[3]));
        break;
      // Same as QueryRequestComponent plus a second int[] at args[5], so six elements in all.
      case 200: //QueryRequestRComponent BOOL     COMPONENT CONTAINER SBSYSTEM REAL INT[] INT[]
        result = new Boolean(sb.QueryRequestRComponent(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), (int[])args[4], (int[])args[5]));
        break;
      // Seven positions: a Float at args[3] and int[] holders at args[5] and args[6]. Unlike the
      // other QueryRequest cases this returns a Float, so callers must not cast the result to
      // Boolean.
      case 201: //QueryRequestRResource REAL RESOURCE CONTAINER SBSYSTEM VALUE_TYPE REAL INT[] INT[]
        result = new Float(sb.QueryRequestRResource(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Float)args[3]).floatValue(), ((Integer)args[4]).intValue(), (int[])args[5], (int[])args[6]));
        break;
      case 202: //QueryRequestRReplaceComponent BOOL NEW_COMPONENT INSTANCE SBSYSTEM REAL INT[] INT[]
        result = new Boolean(sb.QueryRequestRReplaceComponent(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), (int[])args[4], (int[])args[5]));
        break;
      // Three unboxed Integers, then two int[] holders at args[3] and args[4].
      case 203: //QueryRequestRMoveComponent BOOL INSTANCE CONTAINER SBSYSTEM INT[] INT[]
        result = new Boolean(sb.QueryRequestRMoveComponent(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), (int[])args[3], (int[])args[4]));
        break;
      case 204: //ReconfigureSystem   VOID     SBSYSTEM
        sb.ReconfigureSystem(((Integer)args[0]));
        break;
      // Six unboxed Integers, in the order the trailing comment lists. Nothing is returned, so the
      // dispatcher yields null.
      case 205: //RequestComponent    VOID     INSTANCE PRIORITY COMPONENT CONTAINER QUANTITY INSTANCE_LIST
        sb.RequestComponent(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), ((Integer)args[4]).intValue(), ((Integer)args[5]).intValue());
        break;
      case 206: //RequestComponentIn VOID INSTANCE PRIORITY COMPONENT LOCATION_INSTANCE QUANTITY INSTANCE_LIST
        sb.RequestComponentIn(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), ((Integer)args[4]).intValue(), ((Integer)args[5]).intValue());
        break;
      case 207: //RequestDelete           VOID  INSTANCE PRIORITY QUANTITY INSTANCE_LIST
        sb.RequestDelete(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue());
        break;
      // Three unboxed Integers at args[0] to args[2], and the int returned is boxed.
      case 208: //RequestGroup        REQUESTS    REQUESTS
        result = new Integer(sb.RequestGroup(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue()));
        break;
      case 209: //RequestReplaceComponent VOID   INSTANCE PRIORITY NEW_COMPONENT INSTANCE QUANTITY INSTANCE_LIST
        sb.RequestReplaceComponent(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), ((Integer)args[4]).intValue(), ((Integer)args[5]).intValue());
        break;
      // Seven positions. Only args[3] is a Float, unboxed with floatValue, and the rest are
      // Integers unboxed with intValue.
      case 210: //RequestResource    VOID    INSTANCE PRIORITY RESOURCE CONTAINER VALUE_TYPE QUANTITY INSTANCE_LIST
        sb.RequestResource(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Float)args[3]).floatValue(), ((Integer)args[4]).intValue(), ((Integer)args[5]).intValue(), ((Integer)args[6]).intValue());
        break;
      case 211: //RequestSpare            VOID INSTANCE PRIORITY COMPONENT CONTAINER QUANTITY INSTANCE_LIST
        sb.RequestSpare(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(),((Integer)args[4]).intValue(),((Integer)args[5]).intValue());
        break;
      case 212: //RequestMoveComponent VOID INSTANCE PRIORITY LOCATION_INSTANCE QUANTITY INSTANCE_LIST
        sb.RequestMoveComponent(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), ((Integer)args[4]).intValue(), ((Integer)args[5]).intValue());
        break;
      // The order is Integer, String, Integer, Integer, with the String at args[1] between the
      // handles. The three Integers are unboxed.
      case 213: //RequestSSLFile        VOID SBSYSTEM STRING INSTANCE_LIST INSTANCE_LIST
        sb.RequestSSLFile(((Integer)args[0]).intValue(), ((String)args[1]), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue() );
        break;
      // The request getters each unbox one Integer and box their result as Integer, except the two
      // quantity getters, which box Float.
      case 214: //GetAllRequests       REQUESTS   SBSYSTEM
    	  result = new Integer(sb.GetAllRequests(((Integer)args[0]).intValue()));
        break;
      case 215: //GetRequestAllocationType ALLOCATION_MODE REQUEST
    	  result = new Integer(sb.GetRequestAllocationType(((Integer)args[0]).intValue()));
        break;
      case 216: //GetRequestClass CLASS   REQUEST
    	  result = new Integer(sb.GetRequestClass(((Integer)args[0]).intValue()));
        break;
      case 217: //GetRequestComponent  COMPONENT    REQUEST
    	  result = new Integer(sb.GetRequestComponent(((Integer)args[0]).intValue()));
        break;
      case 218: //GetRequestExplicitInstances INSTANCES REQUEST
    	  result = new Integer(sb.GetRequestExplicitInstances(((Integer)args[0]).intValue()));
        break;
      case 219: //GetRequestImplicitInstances INSTANCE REQUEST
    	  result = new Integer(sb.GetRequestImplicitInstances(((Integer)args[0]).intValue()));
        break;
      // GetRequestQuantity returns a Float. GetRequestUnavailable, further down, does the same.
      case 221: //GetRequestQuantity   QUANTITY    REQUEST
    	 result = new Float(sb.GetRequestQuantity(((Integer)args[0]).intValue()));
        break;
      case 223: //GetRequestResource   RESOURCE   REQUEST
    	result = new Integer(sb.GetRequestResource(((Integer)args[0]).intValue()));
        break;
      case 220: //GetRequestInitializationList      INITIALIZATIONS   REQUESTS
        result = new Integer(sb.GetRequestInitializationList(((Integer)args[0]).intValue()));
        break;
      case 222: //GetRequestPriority   PRIORITY   REQUEST
        result = new Integer(sb.GetRequestPriority(((Integer)args[0]).intValue()));
        break;

      case 224: //GetRequestType       REQUEST_TYPE   REQUEST
    	 result = new Integer(sb.GetRequestType(((Integer)args[0]).intValue()));
        break;
      case 225: //GetRequestUnavailable QUANTITY   REQUEST
    	  result = new Float(sb.GetRequestUnavailable(((Integer)args[0]).intValue()));
        break;

      case 226: //GetRequestContainer  CONTAINER    REQUEST
    	result = new Integer(sb.GetRequestContainer(((Integer)args[0]).intValue()));
        break;
      case 227: //GetLastRequestSubmitted REQUESTS     SBSYSTEM
    	  result = new Integer(sb.GetLastRequestSubmitted(((Integer)args[0]).intValue()));
        break;
      // Unboxed with intValue. Nothing is returned.
      case 228: //FailRemainingRequests   VOID    SBSYSTEM
        sb.FailRemainingRequests(((Integer)args[0]).intValue());
        break;
      // Reads no arguments, and each call yields a fresh Integer.
      case 229: //NewInitializationList     INITIALIZATIONS    VOID
        result = new Integer(sb.NewInitializationList());
        break;
      case 230: //FreeInitializationList   VOID     INITIALIZATIONS
        sb.FreeInitializationList(((Integer)args[0]).intValue());
        break;
      // Reads two unboxed Integers, args[0] and args[1]. Any element beyond those is ignored.
      case 231: //AddInitialization        VOID     ATTRIBUTE   INSTANCE  INITIALIZATIONS
        sb.AddInitialization(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue());
        break;
      // booleanValue unboxing means args[0] must be a non-null Boolean.
      case 232: //SetNoInstantiate           VOID  BOOL
        sb.SetNoInstantiate(((Boolean)args[0]).booleanValue());
        break;
      // Both set-instance cases read the instance and the value as unboxed Integers and return
      // null.
      case 233: //SetInstanceAttrValue       VOID   INSTANCE     ATTR_VALUE
        sb.SetInstanceAttrValue(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue());
        break;
      case 234: //SetInstanceAttrValueBT     VOID   INSTANCE     ATTR_VALUE
        sb.SetInstanceAttrValueBT(((Integer)args[0]).intValue(), ((Integer)args[1]).intValue());
        break;
      // The current instance and current system need no arguments, so args may be null here.
      case 235: //GetCurrentInstance      INSTANCE     VOID
        result = new Integer(sb.GetCurrentInstance());
        break;
      case 236: //GetCurrentSystem        SBSYSTEM     VOID
        result = new Integer(sb.GetCurrentSystem());
        break;
      case 237: //GetThisSystemInstance   INSTANCE      SBSYSTEM
        result = new Integer(sb.GetThisSystemInstance(((Integer)args[0]).intValue()));
        break;
      case 238: //GetAllInstances         INSTANCES      SBSYSTEM
        result = new Integer(sb.GetAllInstances(((Integer)args[0]).intValue()));
        break;
      case 239: //GetDeletedInstances   INSTANCES          SBSYSTEM
        result = new Integer(sb.GetDeletedInstances(((Integer)args[0]).intValue()));
        break;
      case 240: //GetAllSpares           INSTANCES        SBSYSTEM
        result = new Integer(sb.GetAllSpares(((Integer)args[0]).intValue()));
        break;
      case 241: //GetAttrValueAttr       ATTRIBUTE    ATTR_VALUE
        result = new Integer(sb.GetAttrValueAttr(((Integer)args[0]).intValue()));
        break;
      case 242: //GetAttrValueType       VALUE_TYPE     ATTR_VALUE
        result = new Integer(sb.GetAttrValueType(((Integer)args[0]).intValue()));
        break;
      // Boolean-valued getters box with new Boolean and handle-valued ones with new Integer, so
      // the wrapper type follows the result kind.
      case 243: //GetAttrValueBoolean    BOOL            ATTR_VALUE
        result = new Boolean(sb.GetAttrValueBoolean(((Integer)args[0]).intValue()));
        break;
      case 244: //GetAttrValueComponent  COMPONENT      ATTR_VALUE
        result = new Integer(sb.GetAttrValueComponent(((Integer)args[0]).intValue()));
        break;
      case 245: //GetAttrValueClass      CLASS           ATTR_VALUE
        result = new Integer(sb.GetAttrValueClass(((Integer)args[0]).intValue()));
        break;
      case 246: //GetAttrValueInstance   INSTANCE        ATTR_VALUE
        result = new Integer(sb.GetAttrValueInstance(((Integer)args[0]).intValue()));
        break;
      // Seven positions: the value as an Integer object, then six holders typed int[], float[],
      // float[], int[], int[], boolean[]. Each array must have exactly that element type, since a
      // float[] where an int[] is expected fails the cast.
      case 247: //GetAttrValueResReq     VOID     ATTR_VALUE  INT_PTR REAL_PTR REAL_PTR INT_PTR INT_PTR BOOL_PTR
        sb.GetAttrValueResReq(((Integer)args[0]), (int[])args[1], (float[])args[2], (float[])args[3], (int[])args[4], (int[])args[5], (boolean[])args[6]);
        break;
      case 248: //GetAttrValueDataType   DATA_TYPE      ATTR_VALUE
        result = new Integer(sb.GetAttrValueDataType(((Integer)args[0]).intValue()));
        break;
      case 249: //GetAttrValueFloat      REAL           ATTR_VALUE
        result = new Float(sb.GetAttrValueFloat(((Integer)args[0]).intValue()));
        break;
      // Six int[] holders follow the unboxed value. Each is passed by reference so the callee can
      // fill it, and nothing is returned.
      case 250: //GetAttrValueDate       VOID          ATTR_VALUE INT_PTR INT_PTR INT_PTR INT_PTR INT_PTR INT_PTR
        sb.GetAttrValueDate(((Integer)args[0]).intValue(), (int[])args[1], (int[])args[2], (int[])args[3], (int[])args[4], (int[])args[5], (int[])args[6]);
        break;
      case 251: //GetAttrValueResource   RESOURCE       ATTR_VALUE
        result = new Integer(sb.GetAttrValueResource(((Integer)args[0]).intValue()));
        break;
      case 252: //GetAttrValueProductLine  PRODUCT_LINE      ATTR_VALUE
        result = new Integer(sb.GetAttrValueProductLine(((Integer)args[0]).intValue()));
        break;
      // The String comes back unwrapped, and it may be null.
      case 253: //GetAttrValueString        STRING            ATTR_VALUE
        result = sb.GetAttrValueString(((Integer)args[0]).intValue());
        break;
      // Every Multi getter from here to 263 unboxes args[0] and boxes its int result.
      case 254: //GetAttrValueMultiBoolean  MULTI_BOOLEAN     ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiBoolean(((Integer)args[0]).intValue()));
        break;
      case 255: //GetAttrValueMultiComponent   MULTI_COMPONENT   ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiComponent(((Integer)args[0]).intValue()));
        break;
      case 256: //GetAttrValueMultiDataType    MULTI_DATA_TYPE    ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiDataType(((Integer)args[0]).intValue()));
        break;
      case 257: //GetAttrValueMultiFloat       MULTI_FLOAT        ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiFloat(((Integer)args[0]).intValue()));
        break;
      case 258: //GetAttrValueMultiDate        MULTI_DATE         ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiDate(((Integer)args[0]).intValue()));
        break;
      case 259: //GetAttrValueMultiResource    MULTI_RESOURCE     ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiResource(((Integer)args[0]).intValue()));
        break;
      case 260: //GetAttrValueMultiProductLine MULTI_PRODUCT_LINE ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiProductLine(((Integer)args[0]).intValue()));
        break;
      case 261: //GetAttrValueMultiString      MULTI_STRING       ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiString(((Integer)args[0]).intValue()));
        break;
      case 262: //GetAttrValueMultiClass       MULTI_CLASS        ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiClass(((Integer)args[0]).intValue()));
        break;
      case 263: //GetAttrValueMultiInstance    MULTI_INSTANCE     ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiInstance(((Integer)args[0]).intValue()));
        break;
      // FreeAttrValue and NewAttrValue both unbox args[0]. NewAttrValue returns its int boxed.
      case 264: //FreeAttrValue              VOID   ATTR_VALUE
        sb.FreeAttrValue(((Integer)args[0]).intValue());
        break;
      case 265: //NewAttrValue               ATTR_VALUE  VALUE_TYPE
        result = new Integer(sb.NewAttrValue(((Integer)args[0]).intValue()));
        break;
      // The setters from here pass wrapper objects without unboxing: a Boolean for the boolean
      // kind, a Float for floats, Integers for handles and date fields, and a String for text.
      case 266: //SetAttrValueBoolean        VOID  ATTR_VALUE  BOOL
        sb.SetAttrValueBoolean( ((Integer)(args[0])), ((Boolean)(args[1])) );
        break;
      case 267: //SetAttrValueComponent        VOID  ATTR_VALUE      COMPONENT
        sb.SetAttrValueComponent( ((Integer)args[0]), ((Integer)args[1]));
        break;
      case 268: //SetAttrValueDataType         VOID  ATTR_VALUE      DATA_TYPE
        sb.SetAttrValueDataType(((Integer)args[0]),((Integer)args[1]));
        break;
      case 269: //SetAttrValueFloat            VOID     ATTR_VALUE  REAL
        sb.SetAttrValueFloat(((Integer)args[0]),((Float)args[1]));
        break;
      // Seven Integer objects: the value, then six date fields. All seven must be present.
      case 270: //SetAttrValueDate           VOID ATTR_VALUE INT INT INT INT INT INT
        sb.SetAttrValueDate(((Integer)args[0]),((Integer)args[1]),((Integer)args[2]),((Integer)args[3]),((Integer)args[4]),((Integer)args[5]),((Integer)args[6]));
        break;
      case 271: //SetAttrValueResource         VOID ATTR_VALUE  RESOURCE
        sb.SetAttrValueResource(((Integer)args[0]),((Integer)args[1]));
        break;
      case 272: //SetAttrValueProductLine      VOID ATTR_VALUE  PRODUCT_LINE
        sb.SetAttrValueProductLine(((Integer)args[0]),((Integer)args[1]));
        break;
      case 273: //SetAttrValueString            VOID    ATTR_VALUE  STRING
        sb.SetAttrValueString((Integer)args[0],(String)args[1]);
        break;
      case 274: //SetAttrValueClass            VOID  ATTR_VALUE  CLASS
        sb.SetAttrValueClass( ((Integer)args[0]), ((Integer)args[1]));
        break;
      case 275: //SetAttrValueInstance        VOID   ATTR_VALUE  INSTANCE
        sb.SetAttrValueInstance( ((Integer)args[0]),((Integer)args[1]));
        break;
      // Seven positions typed Integer, Integer, Float, Float, Integer, Integer, Boolean. The types
      // in the casts, not the labels in the trailing comment, decide what to pass, so args[2] and
      // args[3] must be Floats.
      case 276: //SetAttrValueResReq           VOID ATTR_VALUE  COMPONENT   RESOURCE  QUANTITY  FUNCTION_PROTOTYPE  INSTANCE  BOOL
        sb.SetAttrValueResReq( ((Integer)args[0]), ((Integer)args[1]), ((Float)args[2]), ((Float)args[3]), ((Integer)args[4]), ((Integer)args[5]), ((Boolean)args[6]));
        break;
      case 277: //AppendMultiAttrValueBoolean       VOID   ATTR_VALUE  BOOL
        sb.AppendMultiAttrValueBoolean( ((Integer)(args[0])), ((Boolean)(args[1])));
        break;
      case 278: //AppendMultiAttrValueComponent     VOID   ATTR_VALUE  COMPONENT
        sb.AppendMultiAttrValueComponent( ((Integer)args[0]), ((Integer)args[1]));
        break;
      case 279: //AppendMultiAttrValueDataType      VOID   ATTR_VALUE  DATA_TYPE
        sb.AppendMultiAttrValueDataType( ((Integer)(args[0])), ((Integer)(args[1])));
        break;
      case 280: //AppendMultiAttrValueFloat         VOID    ATTR_VALUE  REAL
        sb.AppendMultiAttrValueFloat( ((Integer)(args[0])), ((Float)(args[1])) );
        break;
      case 281: //AppendMultiAttrValueResource      VOID   ATTR_VALUE  RESOURCE
        sb.AppendMultiAttrValueResource(((Integer)(args[0])), ((Integer)(args[1])));
        break;
      case 282: //AppendMultiAttrValueProductLine   VOID   ATTR_VALUE  PRODUCT_LINE
        sb.AppendMultiAttrValueProductLine( ((Integer)(args[0])), ((Integer)(args[1])));
        break;
      case 283: //AppendMultiAttrValueString        VOID  ATTR_VALUE  STRING
        sb.AppendMultiAttrValueString( (Integer)(args[0]),(String)(args[1]));
        break;
      case 284: //AppendMultiAttrValueDate          VOID   ATTR_VALUE  INT INT INT INT INT INT
        sb.AppendMultiAttrValueDate( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((Integer)(args[3])), ((Integer)(args[4])), ((Integer)(args[5])), ((Integer)(args[6])) );
        break;
      case 285: //AppendMultiAttrValueClass         VOID   ATTR_VALUE  CLASS
        sb.AppendMultiAttrValueClass( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 286: //AppendMultiAttrValueInstance      VOID   ATTR_VALUE  INSTANCE
        sb.AppendMultiAttrValueInstance( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // Same seven-position shape as SetAttrValueResReq, with Floats at args[2] and args[3].
      case 287: //AppendMultiAttrValueResReq      VOID   ATTR_VALUE  COMPONENT  RESOURCE  QUANTITY  FUNCTION_PROTOTYPE  INSTANCE   BOOL
        sb.AppendMultiAttrValueResReq( ((Integer)(args[0])), ((Integer)(args[1])), ((Float)(args[2])), ((Float)(args[3])), ((Integer)(args[4])), ((Integer)(args[5])), ((Boolean)(args[6])) );
        break;
      // The value, then an index, both as Integer objects.
      case 288: //RemoveMultiAttrValueIndex       VOID   ATTR_VALUE  INT
        sb.RemoveMultiAttrValueIndex( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // The class, component and resource instance lookups take the kind first and the system
      // second, both as Integer objects.
      case 289: //GetClassInstances                  INSTANCES   CLASS SBSYSTEM
        result = new Integer(sb.GetClassInstances(((Integer)(args[0])), ((Integer)(args[1]))));
        break;
      case 290: //GetComponentInstances              INSTANCES   COMPONENT SBSYSTEM
        result = new Integer(sb.GetComponentInstances(((Integer)(args[0])), ((Integer)(args[1]))));
        break;
      case 291: //GetResourceInstances               INSTANCES   RESOURCE SBSYSTEM
        result = new Integer(sb.GetResourceInstances(((Integer)(args[0])), ((Integer)(args[1]))));
        break;
      // Two int[] holders follow the system. Nothing is returned, so the caller reads the holders
      // after the call.
      case 292: //GetDrawnAndListedInstances         VOID   SBSYSTEM INT_PTR INT_PTR
        sb.GetDrawnAndListedInstances( ((Integer)(args[0])), (int[])(args[1]), (int[])(args[2]));
        break;
      case 293: //GetInstanceAttrValue                ATTR_VALUE   INSTANCE ATTRIBUTE
        result = new Integer(sb.GetInstanceAttrValue(((Integer)(args[0])), ((Integer)(args[1]))));
        break;
      case 294: //GetInstanceAttrValues               ATTR_VALUES  INSTANCE
        result = new Integer(sb.GetInstanceAttrValues(((Integer)(args[0]))));
        break;
      // The instance getters from here box by result kind: Boolean for flags, a plain String for
      // text, Integer for handles, and Float for resource amounts.
      case 295: //GetInstancePackageInstances         INSTANCES   INSTANCE
        result = new Integer(sb.GetInstancePackageInstances(((Integer)(args[0]))));
        break;
      case 296: //GetInstanceBundleInstances          INSTANCES   INSTANCE
        result = new Integer(sb.GetInstanceBundleInstances(((Integer)(args[0]))));
        break;
      case 297: //GetInstancePackageInstance          INSTANCE     INSTANCE
        result = new Integer(sb.GetInstancePackageInstance(((Integer)(args[0]))));
        break;
      case 298: //GetInstanceChildren                 INSTANCES   INSTANCE
        result = new Integer(sb.GetInstanceChildren(((Integer)(args[0]))));
        break;
      case 299: //GetInstanceClass                    CLASS       INSTANCE
        result = new Integer(sb.GetInstanceClass(((Integer)(args[0]))));
        break;
      case 300: //GetInstanceComponent                COMPONENT   INSTANCE
        result = new Integer(sb.GetInstanceComponent(((Integer)(args[0]))));
        break;
      case 301: //GetInstanceConnectedTo             INSTANCE      INSTANCE
        result = new Integer(sb.GetInstanceConnectedTo(((Integer)(args[0]))));
        break;
      case 302: //GetInstanceConnectOrigin           BOOL        INSTANCE
        result = new Boolean(sb.GetInstanceConnectOrigin(((Integer)(args[0]))));
        break;
      case 303: //GetInstanceContainer              INSTANCE      INSTANCE
        result = new Integer(sb.GetInstanceContainer(((Integer)(args[0]))));
        break;
      case 304: //GetInstanceContents               INSTANCES   INSTANCE
        result = new Integer(sb.GetInstanceContents(((Integer)(args[0]))));
        break;
      case 305: //GetInstanceData                   INSTANCE_DATA      INSTANCE
        result = new Integer(sb.GetInstanceData(((Integer)(args[0]))));
        break;
      case 306: //GetInstanceDeleted                BOOL    INSTANCE
        result = new Boolean(sb.GetInstanceDeleted(((Integer)(args[0]))));
        break;
      case 307: //GetInstanceDescription            STRING      INSTANCE
        result = sb.GetInstanceDescription(((Integer)(args[0])));
        break;
      // Returns a String and also fills four float[] holders at args[1] to args[4]. All five
      // elements must be present, and the arrays must be float[].
      case 308: //GetInstanceDisplayInfo            STRING    INSTANCE XYZ XYZ OFFSET GEOMETRY
        result = sb.GetInstanceDisplayInfo( ((Integer)(args[0])), (float[])(args[1]), (float[])(args[2]), (float[])(args[3]), (float[])(args[4]) );
        break;
      case 309: //GetInstanceLabel                  STRING    INSTANCE
        result = sb.GetInstanceLabel(((Integer)(args[0])));
        break;
      case 310: //GetInstanceName                   STRING    INSTANCE
        result = sb.GetInstanceName(((Integer)(args[0])));
        break;
      case 311: //GetInstanceParent                INSTANCE     INSTANCE
        result = new Integer(sb.GetInstanceParent(((Integer)(args[0]))));
        break;
      case 312: //GetInstanceDrawParent            INSTANCE      INSTANCE
        result = new Integer(sb.GetInstanceDrawParent(((Integer)(args[0]))));
        break;
      case 313: //GetInstancePartNumber            STRING       INSTANCE
        result = sb.GetInstancePartNumber(((Integer)(args[0])));
        break;
      case 314: //GetInstancePossibleContained     INSTANCES     INSTANCE
        result = new Integer(sb.GetInstancePossibleContained(((Integer)(args[0]))));
        break;
      case 315: //GetInstanceSpare                 BOOL     INSTANCE
        result = new Boolean(sb.GetInstanceSpare(((Integer)(args[0]))));
        break;
      case 316: //GetInstanceSystem                 SBSYSTEM      INSTANCE
        result = new Integer(sb.GetInstanceSystem(((Integer)(args[0]))));
        break;
      case 317: //GetInstanceTransfers              TRANSFERS      INSTANCE
        result = new Integer(sb.GetInstanceTransfers(((Integer)(args[0]))));
        break;
      case 318: //GetInstanceType                    TYPES      INSTANCE
        result = new Integer(sb.GetInstanceType(((Integer)(args[0]))));
        break;
      case 319: //GetInstanceUnconfigured            BOOL     INSTANCE
        result = new Boolean(sb.GetInstanceUnconfigured(((Integer)(args[0]))));
        break;
      case 320: //GetInstanceResourceInstances        RESOURCE_INSTANCES        INSTANCE
        result = new Integer(sb.GetInstanceResourceInstances(((Integer)(args[0]))));
        break;
      case 321: //GetInstanceResource                 RESOURCE      INSTANCE
        result = new Integer(sb.GetInstanceResource(((Integer)(args[0]))));
        break;
      // These three resource instance amounts are boxed as Float.
      case 322: //GetResourceInstanceConsumed         REAL        RESOURCE_INSTANCE
        result = new Float(sb.GetResourceInstanceConsumed(((Integer)(args[0]))));
        break;
      case 323: //GetResourceInstanceQuantity         REAL        RESOURCE_INSTANCE
        result = new Float(sb.GetResourceInstanceQuantity(((Integer)(args[0]))));
        break;
      case 324: //GetResourceInstanceShared           REAL          RESOURCE_INSTANCE
        result = new Float(sb.GetResourceInstanceShared(((Integer)(args[0]))));
        break;
      case 325: //GetSupportedInstances              INSTANCES      INSTANCE
        result = new Integer(sb.GetSupportedInstances(((Integer)(args[0]))));
        break;
      case 326: //GetSupportedInstancesForBundler    INSTANCES      INSTANCE
        result = new Integer(sb.GetSupportedInstancesForBundler(((Integer)(args[0]))));
        break;
      case 327: //GetSupportingInstancesForBundler   INSTANCES      INSTANCE
        result = new Integer(sb.GetSupportingInstancesForBundler(((Integer)(args[0]))));
        break;
      case 328: //GetAllDeletedInstancesForBundler   INSTANCES      INSTANCE
        result = new Integer(sb.GetAllDeletedInstancesForBundler(((Integer)(args[0]))));
        break;
      case 329: //GetSupportingInstances             INSTANCES      INSTANCE
        result = new Integer(sb.GetSupportingInstances(((Integer)(args[0]))));
        break;
      // Instance then data, both as Integer objects.
      case 330: //SetInstanceData                     VOID    INSTANCE    INSTANCE_DATA
        sb.SetInstanceData(((Integer)(args[0])), ((Integer)(args[1])));
        break;
      // args[1] must be a Boolean object.
      case 331: //SetInstanceUnconfigured             VOID    INSTANCE    BOOL
        sb.SetInstanceUnconfigured(((Integer)(args[0])), ((Boolean)(args[1])));
        break;
      case 332: //SetAllUnconfigured                  VOID    INSTANCE
        sb.SetAllUnconfigured(((Integer)(args[0])));
        break;
      // Integer then String. The int result is boxed.
      case 333: //NewPackage                          PACKAGE  INT   STRING
        result = new Integer(sb.NewPackage(((Integer)(args[0])), ((String)(args[1]))));
        break;
      // Four Integer objects, the fourth labelled LOCATION_INSTANCE.
      case 334: //PackageAddComponent                 VOID     PACKAGE  COMPONENT  CONTAINER LOCATION_INSTANCE
        sb.PackageAddComponent( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((Integer)(args[3])) );
        break;
      case 335: //PackageAddRemoval                    VOID PACKAGE INSTANCE
        sb.PackageAddRemoval( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 336: //PackageAddMove                       VOID PACKAGE INSTANCE CONTAINER LOCATION_INSTANCE
        sb.PackageAddMove( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((Integer)(args[3])) );
        break;
      case 337: //PackageGetComponents               COMPONENTS PACKAGE
        result = new Integer(sb.PackageGetComponents(((Integer)(args[0]))));
        break;
      case 338: //PackageGetRemovals                 INSTANCES PACKAGE
        result = new Integer(sb.PackageGetRemovals(((Integer)(args[0]))));
        break;
      // Same shape as NewPackage: Integer then String.
      case 339: //NewBundle                            BUNDLE INT STRING
        result = new Integer(sb.NewBundle( ((Integer)(args[0])), ((String)(args[1]))));
        break;
      case 340: //BundleAddComponent                   VOID   BUNDLE  COMPONENT
        sb.BundleAddComponent( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 341: //BundleAddRemoval                     VOID BUNDLE INSTANCE
        sb.BundleAddRemoval( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 342: //BundleAddSpare                       VOID BUNDLE INSTANCE
        sb.BundleAddSpare( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 343: //BundleGetComponents                 COMPONENTS BUNDLE
        result = new Integer(sb.BundleGetComponents(((Integer)(args[0]))));
        break;
      case 344: //BundleGetRemovals                   INSTANCES BUNDLE
        result = new Integer(sb.BundleGetRemovals(((Integer)(args[0]))));
        break;
      case 345: //BundleGetSpares                     INSTANCES BUNDLE
        result = new Integer(sb.BundleGetSpares(((Integer)(args[0]))));
        break;
      // Six positions: Integer, String, String[], Integer, int[], int[]. args[2] is cast to
      // String[], so a plain String there throws ClassCastException. The arrays at args[2],
      // args[4] and args[5] are shared with the caller.
      case 346: //SQLQuery                             BLOCK SBSYSTEM STRING STRING INT BUF BUF
        result = new Integer(sb.SQLQuery( ((Integer)(args[0])), ((String)(args[1])), ((String[])(args[2])), ((Integer)(args[3])), ((int[])(args[4])), ((int[])(args[5])) ));
        break;
      // Two Integer objects. The String is returned unwrapped.
      case 347: //NextBlock                            STRING BLOCK INT
        result = sb.NextBlock(((Integer)(args[0])), ((Integer)(args[1])));
        break;
      // DeclareContext and SetContext both read two Integers. The second is labelled STRING in the
      // trailing comment but must be an Integer.
      case 348: //DeclareContext                      VOID SBSYSTEM STRING
        sb.DeclareContext( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 349: //SetContext                          VOID SBSYSTEM STRING
        sb.SetContext( ((Integer)(args[0])), ((Integer)(args[1])));
        break;
      // Integer then int[]. The int result is boxed.
      case 350: //QueryContext                        INT SBSYSTEM INT_PTR
        result = new Integer(sb.QueryContext( ((Integer)(args[0])), ((int[])(args[1])) ));
        break;
      case 351: //AddSelection                        VOID       CLASS       INSTANCE
        sb.AddSelection(((Integer)(args[0])), ((Integer)(args[1])));
        break;
      case 352: //FreeSelectionSet           VOID         SELECTION_SET
        sb.FreeSelectionSet(((Integer)(args[0])));
        break;
      case 353: //GetSelectionAttrValue                ATTR_VALUE      SELECTION_SET  ATTRIBUTE
        result = new Integer(sb.GetSelectionAttrValue( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])) ));
        break;
      // Boxed as Integer, so a caller reads the active flag as a number.
      case 354: //GetSelectionSetActive             BOOL    SELECTION_SET
        result = new Integer(sb.GetSelectionSetActive(((Integer)(args[0]))));
        break;
      case 355: //GetSelectionSetCandidates        CANDIDATES      SELECTION_SET
        result = new Integer(sb.GetSelectionSetCandidates(((Integer)(args[0]))));
        break;
      case 356: //GetSelectionSetClass              CLASS   SELECTION_SET
        result = new Integer(sb.GetSelectionSetClass(((Integer)(args[0]))));
        break;
      case 357: //GetSelectionSetSelections         SELECTIONS SELECTION_SET
        result = new Integer(sb.GetSelectionSetSelections(((Integer)(args[0]))));
        break;
      case 358: //GetSelectionSetSystem             SBSYSTEM SELECTION_SET
        result = new Integer(sb.GetSelectionSetSystem(((Integer)(args[0]))));
        break;
      // Three Integer objects, at args[0] to args[2].
      case 359: //GetSelectionSet                    SELECTION_SET      SBPROCESS SBSYSTEM
        result = new Integer(sb.GetSelectionSet( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])) ));
        break;
      // Two Integer objects.
      case 360: //GetSelectionSets                  INT       SELECTION SBPROCESS SBSYSTEM
        result = new Integer(sb.GetSelectionSets(((Integer)(args[0])), ((Integer)(args[1]))));
        break;
      // Six positions: four Integer objects, a String at args[4], and a Boolean at args[5] unboxed
      // with booleanValue.
      case 361: //NewSelectionSet                       SELECTION_SET SBPROCESS SBSYSTEM CLASS INT STRING BOOL
        result = new Integer(sb.NewSelectionSet( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((Integer)(args[3])), ((String)(args[4])), ((Boolean)(args[5])).booleanValue() ));
        break;
      // Four Integer objects. The positions labelled BOOL and RECURSIVE are Integers here.
      case 362: //SetSelectionStatus                 VOID    SELECTION_SET  INSTANCE BOOL RECURSIVE
        sb.SetSelectionStatus( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((Integer)(args[3])) );
        break;
      case 363: //FilterSelections                      INT    SELECTION_SET  INT
        result = new Integer(sb.FilterSelections(((Integer)(args[0])), ((Integer)(args[1]))));
        break;
      // The iterator readers differ only in how they box: Next gives an Integer, NextBooleanVal a
      // Boolean, NextFloatVal a Float and NextStringVal a plain String.
      case 364: //Next                                 INT        ITERATOR
        result = new Integer(sb.Next(((Integer)(args[0]))));
        break;
      case 365: //NextBooleanVal                      BOOL    ITERATOR
        result = new Boolean(sb.NextBooleanVal(((Integer)(args[0]))));
        break;
      case 366: //NextFloatVal                         REAL        ITERATOR
        result = new Float(sb.NextFloatVal(((Integer)(args[0]))));
        break;
      // The iterator, then six int[] holders, in the same layout as GetAttrValueDate.
      case 367: //NextDateVal                VOID  ITERATOR  INT_PTR INT_PTR INT_PTR INT_PTR INT_PTR INT_PTR
        sb.NextDateVal( ((Integer)(args[0])), ((int[])(args[1])), ((int[])(args[2])), ((int[])(args[3])), ((int[])(args[4])), ((int[])(args[5])), ((int[])(args[6])) );
        break;
      // The second position, labelled BOOL, is an Integer object.
      case 368: //NextStringVal               STRING       ITERATOR  BOOL
        result = sb.NextStringVal( ((Integer)(args[0])), ((Integer)(args[1])));
        break;
      case 369: //Count                               INT        ITERATOR
        result = new Integer(sb.Count(((Integer)(args[0]))));
        break;
      case 370: //FreeIterator                       VOID                 ITERATOR
        sb.FreeIterator(((Integer)(args[0])));
        break;
      // A Boolean object.
      case 371: //SetSharedMemoryMode         VOID              BOOL
        sb.SetSharedMemoryMode(((Boolean)(args[0])));
        break;
      // Two Strings and no handle. The int result is boxed.
      case 372: //LoadSharedProductBase       SBPROCESS    STRING         STRING
        result = new Integer(sb.LoadSharedProductBase( ((String)(args[0])), ((String)(args[1])) ));
        break;
      case 373: //AttachProductBase           SBPROCESS    STRING
        result = new Integer(sb.AttachProductBase( ((String)(args[0])) ));
        break;
      // The session calls: Attach, Free and sbFree take an Integer object, while Detach, Create
      // and Get read nothing.
      case 374: //AttachThreadToSession       VOID          INT
        sb.AttachThreadToSession(((Integer)(args[0])));
        break;
      case 375: //DetachThreadFromSession     VOID             VOID
        sb.DetachThreadFromSession();
        break;
      case 376: //CreateSession               INT            VOID
        result = new Integer(sb.CreateSession());
        break;
      case 377: //GetSession                  INT            VOID
        result = new Integer(sb.GetSession());
        break;
      case 378: //FreeSession                 VOID         INT
        sb.FreeSession(((Integer)(args[0])));
        break;
      case 379: //sbFreeSession               VOID         INT
        sb.sbFreeSession( ((Integer)(args[0])) );
        break;
      // MTInit, MTUninit and MT read no arguments. IsMultiThreaded returns a boxed int, not a
      // Boolean.
      case 380: //MTInit                      VOID         VOID
        sb.MTInit();
        break;
      case 381: //MTUninit                    VOID         VOID
        sb.MTUninit();
        break;
      case 382: //IsMultiThreaded             INT            VOID
        result = new Integer(sb.IsMultiThreaded());
        break;
      case 383: //WriteDebugLog               VOID         INT INT
        sb.WriteDebugLog( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // SetSessionData reads two Strings. GetSessionData reads one String and returns a String.
      case 384: //SetSessionData              VOID         STRING STRING
        sb.SetSessionData(((String)(args[0])), ((String)(args[1])));
        break;
      case 385: //GetSessionData              STRING        STRING
        result = sb.GetSessionData(((String)(args[0])));
        break;
      // An Integer and a String go in. The result is passed back without boxing, so its type is
      // whatever sb.GetInstanceAttrValueShallow declares.
      case 386: //GetInstanceAttrValueShallow                INT         INT STRING
        result = sb.GetInstanceAttrValueShallow(((Integer)(args[0])),  ((String)(args[1])));
        break;
      // Same arguments as the shallow getter above, with the result boxed as Float.
      case 387: //GetInstanceAttrFloatValueShallow           REAL        INT STRING
        result = new Float(sb.GetInstanceAttrFloatValueShallow(((Integer)(args[0])),((String)(args[1]))));
        break;
      case 388: //GetInstanceChildrenForBundler  INSTANCES  INSTANCE
        result = new Integer(sb.GetInstanceChildrenForBundler(((Integer)(args[0]))));
        break;
      case 389: //GetAllInstancesForBundler   INSTANCES      INT
        result = new Integer(sb.GetAllInstancesForBundler(((Integer)(args[0]))));
        break;
      case 390: //MT                              VOID      VOID
        sb.MT();
        break;
      // Six positions: three Integer objects, a String, and two String[] holders at args[4] and
      // args[5]. The boolean result is boxed.
      case 391: //CheckVersion     BOOL SBPROCESS_PTR INT INT INT STRING STRING_PTR STRING_PTR
        result = new Boolean(sb.CheckVersion(((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((String)(args[3])), ((String[])(args[4])), ((String[])(args[5])) ));
        break;
      case 392: //GetCurrentProcessID                      SBPROCESS      VOID
        result = new Integer(sb.GetCurrentProcessID());
        break;
      // The byte array calls from here to 402 deal in Integer ids, except LoadSystemFromByteArray
      // and NextByteArrayVal, which take a byte[] directly.
      case 393: //SaveSystemToByteArray           BYTE_ARRAY_ID SBSYSTEM INT
        result = new Integer(sb.SaveSystemToByteArray( ((Integer)(args[0])), ((Integer)(args[1]))) );
        break;
      case 394: //FreeByteArrayID                   VOID                BYTE_ARRAY_ID
        sb.FreeByteArrayID( ((Integer)(args[0])) );
        break;
      // Integer, byte[], Integer. The byte[] is the caller's own array, passed by reference.
      case 395: //LoadSystemFromByteArray          SBSYSTEM         SBPROCESS    BYTE_ARRAY   INT
        result = new Integer(sb.LoadSystemFromByteArray(((Integer)(args[0])), ((byte[])(args[1])), ((Integer)(args[2]))));
        break;
      case 396: //LoadSystemFromByteArrayID        SBSYSTEM          SBPRCOESS     BYTE_ARRAY_ID     INT
        result = new Integer(sb.LoadSystemFromByteArrayID( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])) ));
        break;
      case 397: //NewByteArrayIteratorID          BYTE_ARRY_ITERATOR_ID   BYTE_ARRAY_ID
        result = new Integer(sb.NewByteArrayIteratorID(((Integer)(args[0]))));
        break;
      case 398: //FreeByteArrayIteratorID           VOID                BYTE_ARRY_ITERATOR_ID
        sb.FreeByteArrayIteratorID( ((Integer)(args[0])) );
        break;
      // The byte[] at args[1] is the caller's array, so anything the callee writes into it is
      // visible afterwards. The int result is boxed.
      case 399: //NextByteArrayVal         INT       BYTE_ARRAY_ITERATOR_ID      BYTE_ARRAY_PTR
        result = new Integer(sb.NextByteArrayVal(((Integer)(args[0])), (byte[])(args[1])));
        break;
      case 400: //SetStackGuardpageSize                     VOID                INT
        sb.SetStackGuardpageSize( ((Integer)(args[0])) );
        break;
      case 401: //GetStackGuardpageSize                       INT              VOID
        result = new Integer(sb.GetStackGuardpageSize());
        break;
      case 402: //GetByteArrayLength                    INT                   BYTE_ARRAY_ID
        result = new Integer(sb.GetByteArrayLength(((Integer)(args[0]))));
        break;
      // Integer, String, Integer, and the int result is boxed.
      case 403: //EvaluateCMLInContext                     INT                SBSYSTEM   STRING INT
        result = new Integer(sb.EvaluateCMLInContext(((Integer)(args[0])),((String)(args[1])),((Integer)(args[2]))));
        break;
      case 404: //Profile                     VOID                SBPROCESS
        sb.Profile( ((Integer)(args[0])) );
        break;
      // The debug info calls from here to 430 mostly take one Integer object and return a boxed
      // int. LoadDebugInfo, SaveDebugInfo, GetSourceFile and SetSourceRoot add a String, and
      // GetSourceRoot and GetSourceFileName return plain Strings.
      case 405: //LoadDebugInfo                     INT                SBPROCESS  STRING  INT
        result = new Integer(sb.LoadDebugInfo( ((Integer)(args[0])) , ((String)(args[1])) , ((Integer)(args[2]))) );
        break;
      case 406: //SaveDebugInfo                         VOID          SBPROCESS  STRING INT
        sb.SaveDebugInfo( ((Integer)(args[0])) ,((String)(args[1])) , ((Integer)(args[2])) );
        break;
      case 407: //GetProductBaseDebugInfo            DEBUG_INFO           SBPROCESS
        result = new Integer(sb.GetProductBaseDebugInfo( ((Integer)(args[0])) ));
        break;
      case 408: //FreeDebugInfo               VOID                DEBUG_INFO
        sb.FreeDebugInfo( ((Integer)(args[0])) );
        break;
      case 409: //GetSourceFiles              SOURCE_FILES   DEBUG_INFO
        result = new Integer(sb.GetSourceFiles( ((Integer)(args[0])) ));
        break;
      case 410: //GetSourceFile               SOURCE_FILE    DEBUG_INFO  STRING
        result = new Integer(sb.GetSourceFile( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 411: //GetParseObjectsForID              PARSE_OBJECTS    DEBUG_INFO  INT
        result = new Integer(sb.GetParseObjectsForID( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 412: //SetSourceRoot               VOID               DEBUG_INFO STRING
        sb.SetSourceRoot( ((Integer)(args[0])), ((String)(args[1])) );
        break;
      case 413: //GetSourceRoot               STRING     DEBUG_INFO
        result = sb.GetSourceRoot( ((Integer)(args[0])) );
        break;
      case 414: //GetSourceFileName          STRING          SOURCE_FILE
        result = sb.GetSourceFileName( ((Integer)(args[0])) );
        break;
      case 415: //GetSourceFileParseObjects                 PARSE_OBJECTS             SOURCE_FILE
        result = new Integer(sb.GetSourceFileParseObjects( ((Integer)(args[0])) ));
        break;
      case 416: //GetSourceFileStatements             STATEMENTS                   SOURCE_FILE
        result = new Integer(sb.GetSourceFileStatements( ((Integer)(args[0])) ));
        break;
      case 417: //GetLineStatements               STATEMENTS                   SOURCE_FILE   INT
        result = new Integer(sb.GetLineStatements( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 418: //GetLineParseObjects              PARSE_OBJECTS                 SOURCE_FILE   INT
        result = new Integer(sb.GetLineParseObjects( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 419: //GetParseObjectEngineID                           INT              PARSE_OBJECT
        result = new Integer(sb.GetParseObjectEngineID( ((Integer)(args[0])) ));
        break;
      case 420: //GetParseObjectType              INT                 PARSE_OBJECT
        result = new Integer(sb.GetParseObjectType( ((Integer)(args[0])) ));
        break;
      case 421: //GetParseObjectLocation               SOURCE_LOCATION                 PARSE_OBJECT
        result = new Integer(sb.GetParseObjectLocation( ((Integer)(args[0])) ));
        break;
      case 422: //GetParseObjectStatements                       STATEMENTS         PARSE_OBJECT
        result = new Integer(sb.GetParseObjectStatements( ((Integer)(args[0])) ));
        break;
      // Source file and offset, both as Integer objects.
      case 423: //GetStatementAtOffset                        STATEMENT                     SOURCE_FILE   INT
        result = new Integer(sb.GetStatementAtOffset( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 424: //GetStatementLocation                      SOURCE_LOCATION                     STATEMENT
        result = new Integer(sb.GetStatementLocation( ((Integer)(args[0])) ));
        break;
      case 425: //GetStatementParseObject                             PARSE_OBJECT          STATEMENT
        result = new Integer(sb.GetStatementParseObject( ((Integer)(args[0])) ));
        break;
      case 426: //GetStatementOffset                       INT                    STATEMENT
        result = new Integer(sb.GetStatementOffset( ((Integer)(args[0])) ));
        break;
      case 427: //GetLocationSourceFile                  SOURCE_FILE                    SOURCE_LOCATION
        result = new Integer(sb.GetLocationSourceFile( ((Integer)(args[0])) ));
        break;
      case 428: //GetLocationStartLine                INT            SOURCE_LOCATION
        result = new Integer(sb.GetLocationStartLine( ((Integer)(args[0])) ));
        break;
      case 429: //GetLocationEndLine                            INT           SOURCE_LOCATION
        result = new Integer(sb.GetLocationEndLine( ((Integer)(args[0])) ));
        break;
      case 430: //GetBreakPointLocation                            SOURCE_LOCATION           BREAK_POINT
        result = new Integer(sb.GetBreakPointLocation( ((Integer)(args[0])) ));
        break;
      case 431: //GetBundlingProfilerLicense                       INT                VOID
        result = new Integer(sb.GetBundlingProfilerLicense());
        break;
      // Single stepping is set with a Boolean object and read back as a Boolean.
      case 432: //SetSingleStepping                             VOID                BOOL
        sb.SetSingleStepping( ((Boolean)(args[0])) );
        break;
      case 433: //GetSingleStepping                              BOOL             VOID
        result = new Boolean(sb.GetSingleStepping());
        break;
      case 434: //GetSingleStepBreakPointCallType                              INT             BREAK_INFO
        result = new Integer(sb.GetSingleStepBreakPointCallType( ((Integer)(args[0])) ));
        break;
      case 435: //GetSingleStepBreakPointData                    DEBUG_INFO             BREAK_INFO
        result = new Integer(sb.GetSingleStepBreakPointData( ((Integer)(args[0])) ));
        break;
      case 436: //GetSingleStepBreakPointDataType                   INT        BREAK_INFO
        result = new Integer(sb.GetSingleStepBreakPointDataType( ((Integer)(args[0])) ));
        break;
      // Integer, Integer and Boolean objects.
      case 437: //SetInstanceBreakPoint                              VOID                INT INT BOOL
        sb.SetInstanceBreakPoint( ((Integer)(args[0])), ((Integer)(args[1])), ((Boolean)(args[2])) );
        break;
      case 438: //GetSingleStepBreakPointGoalList                    INT                 BREAK_INFO
        result = new Integer(sb.GetSingleStepBreakPointGoalList( ((Integer)(args[0])) ));
        break;
      // One Integer object.
      case 439: //SetStepOut                                    VOID                1 INT
        sb.SetStepOut(((Integer) args[0]) );
        break;
      case 440: //GetStepOut                                    INT                VOID
        result = new Integer(sb.GetStepOut());
        break;
      // Three Strings and no handles.
      case 441: //ResequenceHeaders                                   VOID          STRING     STRING       STRING
        sb.ResequenceHeaders( ((String)(args[0])),((String)(args[1])), ((String)(args[2])) );
        break;
      // Integer, String, Integer.
      case 442: //SaveProductBaseInEnterpriseFormat                              VOID                        SBPROCESS         FILE_NAME      INT
        sb.SaveProductBaseInEnterpriseFormat( ((Integer)(args[0])), ((String)(args[1])), ((Integer)(args[2])) );
        break;
      case 443: //SetValTypePooling                                 VOID                 INT
        sb.SetValTypePooling( ((Integer)(args[0])) );
        break;
      // The four table-entry cases each read two Integer objects and return null.
      case 444: //AddResourceTableEntry                           VOID                RESOURCE PRODUCT_LINE
        sb.AddResourceTableEntry( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 445: //AddTransfersTableEntry                          VOID                COMPONENT PRODUCT_LINE
        sb.AddTransfersTableEntry( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 446: //AddSubComponentsTableEntry                               VOID               SUB_COMPONENT_SET          PRODUCT_LINE
        sb.AddSubComponentsTableEntry( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 447: //AddMiscTableEntry                                         VOID                  VALUE_SET           PRODUCT_LINE
        sb.AddMiscTableEntry( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 448: //SetRevampPB                                    VOID                  INT
        sb.SetRevampPB( ((Integer)(args[0])) );
        break;
      // The String is returned unwrapped.
      case 449: //GetComponentShape                                     STRING               COMPONENT
        result = sb.GetComponentShape( ((Integer)(args[0])) );
        break;
      // Reads two Integer objects.
      case 450: //GetSubComponentAttributeName                            STRING                SUB_COMPONENT
        result = sb.GetSubComponentAttributeName( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // The orientation and offset cases each fill three float[] holders after the Integer, and
      // neither returns a value.
      case 451: //GetSubComponentXYZOrientation                                VOID         SUB_COMPONENT retXXX retYYY retZZZ
        sb.GetSubComponentXYZOrientation( ((Integer)(args[0])), (float[])(args[1]), (float[])(args[2]), (float[])(args[3]) );
        break;
      case 452: //GetSubComponentXYZOffset                               VOID          SUB_COMPONENT           retXXX retYYY retZZZ
        sb.GetSubComponentXYZOffset( ((Integer)(args[0])), (float[])(args[1]), (float[])(args[2]), (float[])(args[3]) );
        break;
      case 453: //GetSubComponentClass                            INT          SUB_COMPONENT
        result = new Integer(sb.GetSubComponentClass( ((Integer)(args[0])) ));
        break;
      case 454: //GetClassLocalAttributes                              ATTR_DECLS          CLASS
        result = new Integer(sb.GetClassLocalAttributes( ((Integer)(args[0])) ));
        break;
      // The wrap calls take a value handle and the raw value as its wrapper type: Boolean, Float,
      // String, or six Integer date fields. Each returns a boxed int.
      case 455: //WrapBoolean                                         INT     ATTR_VALUE BOOLEAN
        result = new Integer(sb.WrapBoolean( ((Integer)(args[0])), ((Boolean)(args[1])) ));
        break;
      case 456: //WrapFloat                                   INT        ATTR_VALUE      FLOAT
        result = new Integer(sb.WrapFloat( ((Integer)(args[0])), ((Float)(args[1])) ));
        break;
      case 457: //WrapString                               INT          ATTR_VALUE       STRING
        result = new Integer(sb.WrapString( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      // Seven Integer objects: the value handle, then year to second in the order of the trailing
      // comment.
      case 458: //WrapDate                     INT              ATTR_VALUE  YEAR        MONTH        DAY        HOUR  MINUTE SECOND
        result = new Integer(sb.WrapDate( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((Integer)(args[3])), ((Integer)(args[4])), ((Integer)(args[5])), ((Integer)(args[6])) ));
        break;
      // The unwrap calls take one Integer and box by kind: Boolean, Float, a plain String, and an
      // Integer for each date field.
      case 459: //UnwrapBoolean                                       BOOLEAN             INT
        result = new Boolean(sb.UnwrapBoolean( ((Integer)(args[0])) ));
        break;
      case 460: //UnwrapFloat                                   FLOAT        INT
        result = new Float(sb.UnwrapFloat( ((Integer)(args[0])) ));
        break;
      case 461: //UnwrapString                                STRING       INT
        result = sb.UnwrapString( ((Integer)(args[0])) );
        break;
      case 462: //UnwrapYear                                  INT         INT
        result = new Integer(sb.UnwrapYear( ((Integer)(args[0])) ));
        break;
      case 463: //UnwrapMonth                               INT           INT
        result = new Integer(sb.UnwrapMonth( ((Integer)(args[0])) ));
        break;
      case 464: //UnwrapDay                                 INT         INT
        result = new Integer(sb.UnwrapDay( ((Integer)(args[0])) ));
        break;
      case 465: //UnwrapHour                                INT          INT
        result = new Integer(sb.UnwrapHour( ((Integer)(args[0])) ));
        break;
      case 466: //UnwrapMinute                              INT            INT
        result = new Integer(sb.UnwrapMinute( ((Integer)(args[0])) ));
        break;
      case 467: //UnwrapSecond                               INT          INT
        result = new Integer(sb.UnwrapSecond( ((Integer)(args[0])) ));
        break;
      // The hash map getters from here return boxed ints, Booleans for the two tests, and a plain
      // String for GetHashMapString.
      case 468: //GetAttrValueHashMap                                    HASH_MAP          ATTR_VALUE
        result = new Integer(sb.GetAttrValueHashMap( ((Integer)(args[0])) ));
        break;
      case 469: //SetAttrValueHashMap                                    VOID          ATTR_VALUE      HASH_MAP
        sb.SetAttrValueHashMap( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 470: //GetHashMapString                                     STRING     HASH_MAP
        result = sb.GetHashMapString( ((Integer)(args[0])) );
        break;
      case 471: //GetHashMapKeyType                                       INT      HASH_MAP
        result = new Integer(sb.GetHashMapKeyType( ((Integer)(args[0])) ));
        break;
      case 472: //GetHashMapValueType                                     INT             HASH_MAP
        result = new Integer(sb.GetHashMapValueType( ((Integer)(args[0])) ));
        break;
      case 473: //IsHashMapValueTypeMultivalued                               BOOL             HASH_MAP
        result = new Boolean(sb.IsHashMapValueTypeMultivalued( ((Integer)(args[0])) ));
        break;
      case 474: //GetHashMapKeys                                     ATTR_VALUE      HASH_MAP
        result = new Integer(sb.GetHashMapKeys( ((Integer)(args[0])) ));
        break;
      case 475: //HashMapContainsKey                               BOOL             HASH_MAP             ATTR_VALUE
        result = new Boolean(sb.HashMapContainsKey( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      // Three Integer objects: the map, the key value and a trailing number. The int found is
      // boxed.
      case 476: //GetHashMapValue                              INT         HASH_MAP     ATTR_VALUE      INT
        result = new Integer(sb.GetHashMapValue( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])) ));
        break;
      case 477: //RemoveHashMapKey                                    VOID          HASH_MAP     ATTR_VALUE
        sb.RemoveHashMapKey( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 478: //AddHashMapKeyValue                              VOID          HASH_MAP     ATTR_VALUE      INT
        sb.AddHashMapKeyValue( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])) );
        break;
      // Four positions: three Integer objects, then a String.
      case 479: //SetComponentAttrValueFromString                                   INT          COMPONENT      ATTRIBUTE     STRING
        sb.SetComponentAttrValueFromString( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((String)(args[3])) );
        break;
      // The value, then six int[] holders, in the same layout as GetAttrValueDate and NextDateVal.
      case 480: //UnwrapDate                       INT              ATTR_VALUE  INT_PTR INT_PTR INT_PTR INT_PTR INT_PTR INT_PTR
        sb.UnwrapDate( ((Integer)(args[0])), ((int[])(args[1])), ((int[])(args[2])), ((int[])(args[3])), ((int[])(args[4])), ((int[])(args[5])), ((int[])(args[6])) );
        break;
      case 481: //GetAttrValueMultiHashMap                                    INT             ATTR_VALUE
        result = new Integer(sb.GetAttrValueMultiHashMap( ((Integer)(args[0])) ));
        break;
      case 482: //AppendMultiAttrValueHashMap                                    INT          ATTR_VALUE      ATTR_VALUE
        sb.AppendMultiAttrValueHashMap( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // Each of the three FromString cases reads an Integer and a String.
      case 483: //SetAttrValueHashMapFromString                                   INT             ATTR_VALUE      STRING
        sb.SetAttrValueHashMapFromString( ((Integer)(args[0])), ((String)(args[1])) );
        break;
      case 484: //AppendMultiAttrValueHashMapFromString                                    INT             ATTR_VALUE      STRING
        sb.AppendMultiAttrValueHashMapFromString( ((Integer)(args[0])), ((String)(args[1])) );
        break;
      case 485: //SetAttrValueMultiHashMapFromString                                     INT             ATTR_VALUE -?         STRING
        sb.SetAttrValueMultiHashMapFromString( ((Integer)(args[0])), ((String)(args[1])) );
        break;
      // IsExternalClass and IsExternalComponent box as Boolean, while IsProductBaseRevamped and
      // IsClassRevamped, a few cases below, box as Integer.
      case 486: //IsExternalClass                             BOOL             CLASS
        result = new Boolean(sb.IsExternalClass( ((Integer)(args[0])) ));
        break;
      case 487: //IsExternalComponent                                 INT             COMPONENT
        result = new Boolean(sb.IsExternalComponent( ((Integer)(args[0])) ));
        break;
      case 488: //GetAllExternalizableClasses                                 INT             INT
        result = new Integer(sb.GetAllExternalizableClasses( ((Integer)(args[0])) ));
        break;
      case 489: //GetAllExternalizableComponents                                    COMPONENTS             INT             INT
        result = new Integer(sb.GetAllExternalizableComponents( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 490: //IsProductBaseRevamped                             BOOL             INT
        result = new Integer(sb.IsProductBaseRevamped( ((Integer)(args[0])) ));
        break;
      case 491: //IsClassRevamped                             INT              CLASS
        result = new Integer(sb.IsClassRevamped( ((Integer)(args[0])) ));
        break;
      case 492: //GetClassExternalAttributes                             INT             CLASS
        result = new Integer(sb.GetClassExternalAttributes( ((Integer)(args[0])) ));
        break;
      case 493: //IsExternalAttribute                             BOOL             ATTRIBUTE
        result = new Boolean(sb.IsExternalAttribute( ((Integer)(args[0])) ));
        break;
      case 494: //SetExternalAttribute                                   VOID           ATTRIBUTE    BOOL
        sb.SetExternalAttribute( ((Integer)(args[0])), ((Boolean)(args[1])) );
        break;
      // Integer then String, with a Boolean result.
      case 495: //IsExcluded                             BOOL             INT   STRING
        result = new Boolean(sb.IsExcluded( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 496: //AppendExternalClassName                                   VOID            FILE_NAME
        sb.AppendExternalClassName( ((String)(args[0])) );
        break;
      // Reads no arguments.
      case 497: //GetReferencedAttributes                    ATTR_LIST              AT_LIST
        result = new Integer(sb.GetReferencedAttributes());
        break;
      case 498: //GetInitialization                                         INITIALIZATIONS         SELECTION_SET                  INSTANCE
        result = new Integer(sb.GetInitialization( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      // An int[] alone, and the result is boxed.
      case 499: //GetCurrentCandidate                                         INT                INT[]
        result = new Integer(sb.GetCurrentCandidate( ((int[])(args[0])) ));
        break;
      case 500: //AddTableEntry                                VOID         INT         PRODUCT_LINE
        sb.AddTableEntry( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;


      // The position labelled BOOL is read as an Integer.
      case 501: //ClearComponentTable                                       VOID          BOOL
        sb.ClearComponentTable( ((Integer)(args[0])) );
        break;
      case 502: //LoadComponentTable                       VOID             SBSYSTEM
        sb.LoadComponentTable( ((Integer)(args[0])) );
        break;
      case 503: //EvaluateExpressionInContext                                                 INT             SBSYSTEM             STRING             INT
        result = new Integer(sb.EvaluateExpressionInContext( ((Integer)(args[0])), ((String)(args[1])), ((Integer)(args[2])) ));
        break;
      // Seven positions: Integer, String, Integer, String[], Integer, int[], int[]. This is
      // SQLQuery's layout with an extra Integer after the String.
      case 504: //SQLQueryInContext                                                     INT         SBSYSTEM             STRING             INT             STRING_PTR             INT_PTR             INT_PTR
        result = new Integer(sb.SQLQueryInContext( ((Integer)(args[0])), ((String)(args[1])), ((Integer)(args[2])), ((String[])(args[3])), ((Integer)(args[4])), ((int[])(args[5])), ((int[])(args[6])) ));
        break;
      case 505: //GetAttrValuePrintString                                          STRING            ATTR_VALUE
        result = sb.GetAttrValuePrintString( ((Integer)(args[0])) );
        break;
      case 506: //PrintForParseProductBase                                                     VOID        SBPROCESS             STRING
        sb.PrintForParseProductBase( ((Integer)(args[0])), ((String)(args[1])) );
        break;
      // Twelve positions: an Integer, three Floats for the point, two Integers, then six float[]
      // holders at args[6] to args[11]. args must have at least twelve elements.
      case 507: //GetInstancePointWRT                      VOID       INSTANCE      REAL X,Y,Z      INSTANCE       ANGLE INDEX retXXX,YYY,ZZZ
        sb.GetInstancePointWRT( ((Integer)(args[0])), ((Float)(args[1])), ((Float)(args[2])), ((Float)(args[3])), ((Integer)(args[4])), ((Integer)(args[5])), ((float[])(args[6])), ((float[])(args[7])), ((float[])(args[8])), ((float[])(args[9])), ((float[])(args[10])), ((float[])(args[11])) );
        break;
      // This getter and the three queue-referenced getters after it take one Integer object and
      // box their int.
      case 508: //GetAllUnconfiguredRequests                                                 REQUESTS                SBSYSTEM
        result = new Integer(sb.GetAllUnconfiguredRequests( ((Integer)(args[0])) ));
        break;
      case 509: //GetQueueReferencedClasses                                        CLASSES                REQUESTS
        result = new Integer(sb.GetQueueReferencedClasses( ((Integer)(args[0])) ));
        break;
      case 510: //GetQueueReferencedComponents                                       COMPONENTS                REQUESTS
        result = new Integer(sb.GetQueueReferencedComponents( ((Integer)(args[0])) ));
        break;
      case 511: //GetQueueReferencedResources                                              RESOURCES                REQUESTS
        result = new Integer(sb.GetQueueReferencedResources( ((Integer)(args[0])) ));
        break;
      // Reads a String and an Integer, at args[0] and args[1].
      case 512: //InstaLoadInitPB                                       VOID                STRING
        sb.InstaLoadInitPB( ((String)(args[0])), ((Integer)(args[1])) );
        break;
      // Reads an Integer and a Boolean object.
      case 513: //UseProductLineCaches                                                 VOID                SBPROCESS
        sb.UseProductLineCaches( ((Integer)(args[0])), ((Boolean)(args[1])) );
        break;
      case 514: //MashProductBase                                      VOID                SBPROCESS
        sb.MashProductBase( ((Integer)(args[0])) );
        break;
      // Four Integer objects.
      case 515: //BundleAddComponentWInits                                                 VOID         BUNDLE             COMPONENT            CONTRIANER            INITIALIZATIONS
        sb.BundleAddComponentWInits( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((Integer)(args[3])) );
        break;
      // No arguments, and the result is a boxed int.
      case 516: //CallSatisfy                                                 INT            VOID
        result = new Integer(sb.CallSatisfy());
        break;
      // args[0] must be a Boolean.
      case 517: //HaltOnFailure                                                 VOID           INT
        sb.HaltOnFailure( ((Boolean)(args[0])) );
        break;
      case 518: //CopyConstraints                                              VOID           INT
        sb.CopyConstraints( ((Integer)(args[0])) );
        break;
      case 519: //PrintIDs                                    VOID           VOID
        sb.PrintIDs();
        break;
      // Integer, String, Integer. The DB form below reads three Integers.
      case 520: //LoadSystemIntoSystem                                   VOID           SBSYSTEM                  STRING            INT
        sb.LoadSystemIntoSystem( ((Integer)(args[0])), ((String)(args[1])), ((Integer)(args[2])) );
        break;
      case 521: //LoadSystemIntoSystemDB                                          VOID           SBSYSTEM             INT             INT
        sb.LoadSystemIntoSystemDB( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])) );
        break;
      case 522: //GetSystemAllUnconfigured                                            BOOL             INT
        result = new Boolean(sb.GetSystemAllUnconfigured( ((Integer)(args[0])) ));
        break;
      case 523: //ConfigureSystemNoCache                                      VOID              INT
        sb.ConfigureSystemNoCache( ((Integer)(args[0])) );
        break;
      // A String goes in and a String comes back, along with two String[] holders the callee can
      // fill.
      case 524: //LoadPBNameAndVersion                                                         STRING             FILE_NAME             STRING_PTR             STRING_PTR
        result = sb.LoadPBNameAndVersion( ((String)(args[0])), ((String[])(args[1])), ((String[])(args[2])) );
        break;
      // A String and one String[] holder.
      case 525: //LoadPBNameAndVersionFromSystem                                             STRING              FILE_NAME            STRING_PTR
        result = sb.LoadPBNameAndVersionFromSystem( ((String)(args[0])), ((String[])(args[1])) );
        break;
      case 526: //SetAttrValue                                    VOID          ATTR_VALUE     ATTR_VALUE
        sb.SetAttrValue( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 527: //PreInstantiateSystem                             VOID      SBSYSTEM
        sb.PreInstantiateSystem( ((Integer)(args[0])) );
        break;
      case 528: //NewProcessing                             VOID    INT
        sb.NewProcessing( ((Integer)(args[0])) );
        break;
      case 529: //GetNewProcessing                             INT     VOID
        result = new Integer(sb.GetNewProcessing());
        break;
      case 530: //GetComponentStaticPartNumber                             STRING     COMPONENT
        result = sb.GetComponentStaticPartNumber( ((Integer)(args[0])) );
        break;
      case 531: //SetCheckerMode                             VOID           BOOL
        sb.SetCheckerMode( ((Boolean)(args[0])) );
        break;
      case 532: //GetCheckerMode                             BOOL           VOID
        result = new Boolean(sb.GetCheckerMode());
        break;
      case 533: //GetMoreCallbacks                             VOID            VOID
        sb.GetMoreCallbacks();
        break;
      case 534: //CompileProductBase
        sb.CompileProductBase( ((Integer)(args[0])), ((String)(args[1])));
        break;
      case 535: //FreeEELoad                          VOID         VOID
        sb.FreeEELoad();
        break;
      // Eight Integer objects, args[0] to args[7]. A shorter array throws
      // ArrayIndexOutOfBoundsException at the first missing index.
      case 536: //SetEELoad                           VOID         SBPROCESS   INT INT INT INT INT INT INT
        sb.SetEELoad(  ((Integer)(args[0]))
                      ,((Integer)(args[1]))
                      ,((Integer)(args[2]))
                      ,((Integer)(args[3]))
                      ,((Integer)(args[4]))
                      ,((Integer)(args[5]))
                      ,((Integer)(args[6]))
                      ,((Integer)(args[7])) );
        break;
      // A String and an Integer, and the int result is boxed.
      case 537: //AddBatchEELoad                      INT          STRING FILE_NAME INT
        result = new Integer(sb.AddBatchEELoad( ((String)(args[0])), ((Integer)(args[1])) ));
        break;
      case 538: //ProcessBatchEELoad                  VOID         VOID
        sb.ProcessBatchEELoad();
        break;
      case 539: //isEELoad                            BOOL         VOID
        sb.isEELoad();
        break;
      case 540: //isEEPCMLoad                         BOOL         VOID
        sb.isEEPCMLoad();
        break;
      // The EE counters read no arguments and box their int results.
      case 541: //EELoadComponentsLoaded              VOID         VOID
        result = new Integer(sb.EELoadComponentsLoaded());
        break;
      case 542: //EELoadComponentsRestored            VOID         VOID
        result = new Integer(sb.EELoadComponentsRestored());
        break;
      case 543: //EELoadComponentsQueries             VOID         VOID
        result = new Integer(sb.EELoadComponentsQueries());
        break;
      case 544: //EELoadComponentsLazy                VOID         VOID
        result = new Integer(sb.EELoadComponentsLazy());
        break;
      case 545: //EELoadComponentsLazyCache           VOID         VOID
        result = new Integer(sb.EELoadComponentsLazyCache());
        break;
      case 546: //EELoadComponentsResourcesCache      VOID         VOID
        result = new Integer(sb.EELoadComponentsResourcesCache());
        break;
      case 547: //EELoadComponentsReplaceLazyCache    VOID         VOID
        result = new Integer(sb.EELoadComponentsReplaceLazyCache());
        break;
      case 548: //EELoadComponentsMax                 VOID         VOID
        result = new Integer(sb.EELoadComponentsMax());
        break;
      // One Integer goes in and a boxed int comes out.
      case 549: //EEUnid                              VOID       INT
        result = new Integer(sb.EEUnid(((Integer)(args[0]))));
        break;
      // Two Strings. The object returned is passed through unwrapped.
      case 550: //CoCreateHostedInstance                              OBJECT         PROCESS_ID OBJECT_ID
        result  = sb.CoCreateHostedInstance( ((String)(args[0])), ((String)(args[1])) );
        break;
      // Integer then String.
      case 551: //GetObjectID             INT       INT       STRING
        result = new Integer(sb.GetObjectID(((Integer)(args[0])), ((String)(args[1]))));
        break;
      // args[1] is unboxed with booleanValue, and the result is boxed as Integer, not Boolean. The
      // setter below instead takes two Integer objects.
      case 552: //GetDisplayStatus             BOOL     OBJECT     BOOL
        result = new Integer( sb.GetDisplayStatus( ((Integer)(args[0])), ((Boolean)(args[1])).booleanValue() ));
        break;
      case 553: //SetDisplayStatus             VOID     OBJECT     BOOL
        sb.SetDisplayStatus( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 554: //SetHierarchicalParent             VOID     OBJECT    OBJECT
        sb.SetHierarchicalParent( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // Integer and Boolean objects, and the result is a boxed int.
      case 555: //GetAttributes             INT     OBJECT    BOOL
        result = new Integer(sb.GetAttributes( ((Integer)(args[0])), ((Boolean)(args[1])) ));
        break;
      // Two Integers and a Boolean.
      case 556: //RemoveAttribute             INT    INT OBJECT BOOL
        result = new Integer(sb.RemoveAttribute( ((Integer)(args[0])), ((Integer)(args[1])) , ((Boolean)(args[2]))   ));
        break;
      case 557: //UnSetAttribute             VOID   OBJECT ATTRIBUTE
        sb.UnSetAttribute(((Integer)(args[0])), ((Integer)(args[1])));
        break;
      case 558: //AddAttribute             VOID    OBJECT ATTRIBUTE
        sb.AddAttribute( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // Integer, String and int[], and the result is a boxed int.
      case 559: //Copy             INT    INT STRING INT_PTR
        result = new Integer( sb.Copy( ((Integer)(args[0])), ((String)(args[1])), ((int[])(args[2])) ));
        break;
      case 560: //ReplaceConstraintContents             VOID    CONSTRAINT CONSTRAINT
        sb.ReplaceConstraintContents( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 561: //SetName             INT     OBJECT    STRING
        result = new Integer( sb.SetName( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 562: //GetName             STRING     OBJECT
        result = sb.GetName( ((Integer)(args[0])) );
        break;
      case 563: //GetComponentConstraintExpr             INT   COMPONENT
        result = new Integer( sb.GetComponentConstraintExpr( ((Integer)(args[0])) ));
        break;
      case 564: //GetClassConstraintExpr             INT    CLASS
        result = new Integer( sb.GetClassConstraintExpr( ((Integer)(args[0])) ) );
        break;
      case 565: //GetConstraintObject             INT    CONSTRAINT
        result = new Integer( sb.GetConstraintObject( ((Integer)(args[0])) ));
        break;
      case 566: //GetPrintableConstraintExpr             STRING   EXPRESSION
        result = sb.GetPrintableConstraintExpr( ((Integer)(args[0])) );
        break;
      case 567: //PrintForParse            VOID  OBJECT  FILE_NAME
        sb.PrintForParse( ((Integer)(args[0])), ((String)(args[1])));
        break;
      // Integer and int[]. The String returned is not wrapped.
      case 568: //PrintForParseBuffer             STRING    OBJECT INT_PTR
        result = sb.PrintForParseBuffer( ((Integer)(args[0])), ((int[])(args[1])));
        break;
      case 569: //GetConstraints             INT    OBJECT
        result = new Integer( sb.GetConstraints( ((Integer)(args[0])) ));
        break;
      // Same shape as PrintForParseBuffer.
      case 570: //GetComment             STRING   OBJECT  INT_PTR
        result = sb.GetComment( ((Integer)(args[0])), ((int[])(args[1])));
        break;
      case 571: //SetComment             VOID   OBJECT   STRING
        sb.SetComment( ((Integer)(args[0])), ((String)(args[1])));
        break;
      // Integer, String, a Boolean object and an int[].
      case 572: //NewAttribute             INT   SBPROCESS   STRING    BOOL   INT_PTR
        result = new Integer( sb.NewAttribute( ((Integer)(args[0])), ((String)(args[1])), ((Boolean)(args[2])), ((int[])(args[3])) ));
        break;
      case 573: //GetAttributeMultiValue             BOOL    ATTRIBUTE
        result = new Boolean ( sb.GetAttributeMultiValue( ((Integer)(args[0])) ));
        break;
      case 574: //SetAttributeMultiValue             VOID     ATTRIBUTE   BOOL
        sb.SetAttributeMultiValue( ((Integer)(args[0])), ((Boolean)(args[1])) );
        break;
      case 575: //SetAttributeUserType             VOID   ATTRIBUTE  USER_TYPE
        sb.SetAttributeUserType( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 576: //GetAllGenericClasses             INT    SBPROCESS
        result = new Integer( sb.GetAllGenericClasses( ((Integer)(args[0])) ));
        break;
      case 577: //GetBuiltInType             INT    INT STRING
        result = new Integer( sb.GetBuiltInType( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 578: //GetAllBuiltInTypes             INT    INT
        result = new Integer( sb.GetAllBuiltInTypes(((Integer)(args[0]))));
        break;
      case 579: //GetResourceValueConstraintExpr               EXPRESSION    RESOURCE_VALUE
        result = new Integer( sb.GetResourceValueConstraintExpr( ((Integer)(args[0])) ));
        break;
      case 580: //RemoveComponentResourceValue                VOID     COMPONENT  RESOURCE
        sb.RemoveComponentResourceValue( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 581: //SetComponentResourcePool                 VOID      COMPONENT                  RESOURCE                  EXPRESSION                 REAL
        sb.SetComponentResourcePool( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((Float)(args[3])) );
        break;
      // NewResource, NewComponentClass and NewComponent each read an Integer, a String and an
      // int[].
      case 582: //NewResource              INT     SBPROCESS   STRING    INT_PTR
        result = new Integer( sb.NewResource( ((Integer)(args[0])), ((String)(args[1])), ((int[])(args[2])) ));
        break;
      case 583: //SetResourceInherit              VOID     RESOURCE   BOOL
        sb.SetResourceInherit( ((Integer)(args[0])), ((Boolean)(args[1])) );
        break;
      case 584: //GetResourceInherit              BOOL    RESOURCE
        result = new Boolean( sb.GetResourceInherit( ((Integer)(args[0])) ));
        break;
      case 585: //NewComponentClass              INT    SBPROCESS   STRING    INT_PTR
        result = new Integer( sb.NewComponentClass( ((Integer)(args[0])), ((String)(args[1])),  ((int[])(args[2])) ));
        break;
      case 586: //GetPortDataType             INT    INT
        result = new Integer( sb.GetPortDataType( ((Integer)(args[0])) ));
        break;
      case 587: //SetPortDataType             VOID   INT  INT
        sb.SetPortDataType( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 588: //NewComponent             INT    SBPROCESS   STRING    INT
        result = new Integer( sb.NewComponent( ((Integer)(args[0])), ((String)(args[1])),  ((int[])(args[2])) ));
        break;
      // Two Integers, the second labelled BOOL.
      case 589: //GetAllComponents             INT    SBPROCESS   BOOL
        result = new Integer( sb.GetAllComponents( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      // Reads three positions: an Integer, then two Floats.
      case 590: //SetComponentDimensions                VOID     FLOAT  FLOAT  COMPONENT   INT_PTR
        sb.SetComponentDimensions( ((Integer)(args[0])), ((Float)(args[1])), ((Float)(args[2])));
        break;
      // An Integer and two float[] holders.
      case 591: //GetComponentDimensions                VOID     COMPONENT FLOAT_PTR FLOAT_TR
        sb.GetComponentDimensions( ((Integer)(args[0])), ((float[])(args[1])), ((float[])(args[2])) );
        break;
      case 592: //SetContainerFillDirection                VOID     COMPONENT   INT
        sb.SetContainerFillDirection( ((Integer)(args[0])), ((Integer)(args[1])));
        break;
      case 593: //GetContainerFillDirection             INT   COMPONENT
        result = new Integer(sb.GetContainerFillDirection( ((Integer)(args[0])) ));
        break;
      // The description, part number and label setters read an Integer and a String. Those that
      // return a value box it as Integer.
      case 594: //SetDescription                VOID   COMPONENT   STRING
        sb.SetDescription( ((Integer)(args[0])), ((String)(args[1])));
        break;
      case 595: //SetComponentDescription             INT   COMPONENT STRING   INT_PTR
        result =  new Integer(sb.SetComponentDescription( ((Integer)(args[0])), ((String)(args[1]))));
        break;
      case 596: //SetDynamicDescription             INT   COMPONENT STRING   INT_PTR
        result = new Integer(sb.SetDynamicDescription( ((Integer)(args[0])),  ((String)(args[1]))));
        break;
      // The dynamic getters return their String unwrapped.
      case 597: //GetDynamicDescription                STRING    COMPONENT
        result = sb.GetDynamicDescription( ((Integer)(args[0])));
        break;
      case 598: //GetDescription                STRING    COMPONENT
        result = sb.GetDescription( ((Integer)(args[0])));
        break;
      case 599: //SetComponentPartNumber               INT    COMPONENT   STRING    INT_PTR(FUTURE)
        result = new Integer( sb.SetComponentPartNumber(((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 600: //SetDynamicPartNumber               INT    COMPONENT   STRING    INT_PTR(FUTURE)
        result = new Integer( sb.SetDynamicPartNumber(((Integer)(args[0])), ((String)(args[1]))));
        break;
      case 601: //GetDynamicPartNumber                STRING    COMPONENT
        result = sb.GetDynamicPartNumber( ((Integer)(args[0])) );
        break;
      case 602: //SetComponentLabel               INT    COMPONENT   STRING  INT_PTR(FUTURE)
        result = new Integer(sb.SetComponentLabel( ((Integer)(args[0])), ((String)(args[1]))));
        break;
      case 603: //SetDynamicLabel               INT    COMPONENT   STRING  INT_PTR(FUTURE)
        result = new Integer( sb.SetDynamicLabel(  ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 604: //GetDynamicLabel                STRING    COMPONENT
        result = sb.GetDynamicLabel( ((Integer)(args[0])));
        break;
      case 605: //AddComponentToProductLine                VOID      COMPONENT   PRODUCT_LINE
        sb.AddComponentToProductLine( ((Integer)(args[0])), ((Integer)(args[1])));
        break;
      case 606: //RemoveComponentFromProductLine                VOID      COMPONENT   PRODUCT_LINE
        sb.RemoveComponentFromProductLine( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // Integer and String, and the result is a boxed int.
      case 607: //GetSubComponentID               INT    SUB_COMPONENT  COMPONENT    STRING
        result =  new Integer( sb.GetSubComponentID( ((Integer)(args[0])), ((String)(args[1]))));
        break;
      case 608: //GetSubComponentName               STRING    SUB_COMPONENT  INT
        result = sb.GetSubComponentName( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // The third position is unboxed with booleanValue.
      case 609: //GetSubComponentIndex              INT    SUB_COMPONENT  INT  BOOL
        result = new Integer( sb.GetSubComponentIndex( ((Integer)(args[0])), ((Integer)(args[1])), ((Boolean)(args[2])).booleanValue()) );
        break;
      // An Integer and two float[] holders. The setter below takes an Integer and two Floats.
      case 610: //GetSubComponentOffset                VOID    SUB_COMPONENT FLOAT_PTR FLOAT_PTR
        sb.GetSubComponentOffset( ((Integer)(args[0])), ((float[])(args[1])),((float[])(args[2]) ));
        break;
      case 611: //SetSubComponentOffset                VOID    SUB_COMPONENT FLOAT FLOAT
        sb.SetSubComponentOffset( ((Integer)(args[0])), ((Float)(args[1])), ((Float)(args[2]))  );
        break;
      // Three Integer objects.
      case 612: //AppendSubComponents                VOID    COMPONENT SUB_COMPONENT FLOAT FLOAT
        sb.AppendSubComponents( ((Integer)(args[0])), ((Integer)(args[1])),((Integer)(args[2])) );
        break;
      case 613: //RemoveSubComponent                VOID    COMPONENT SUB_COMPONENT
        sb.RemoveSubComponent(((Integer)(args[0])), ((Integer)(args[1]))  );
        break;
      case 614: //GetSubComponents                INT   COMPONENT
        result = new Integer( sb.GetSubComponents( ((Integer)(args[0])) ));
        break;
      case 615: //GetSubComponentType           INT  SUB_COMPONENT
        result = new Integer( sb.GetSubComponentType( ((Integer)(args[0])) ));
        break;
      case 616: //GetSubComponentsofType           INT  COMPONENT     INT
        result = new Integer( sb.GetSubComponentsofType( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 617: //GetSubComponentAtIndex           INT  COMPONENT      INT
        result = new Integer(sb.GetSubComponentAtIndex(((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 618: //GetSubComponentOfTypeAtIndex         INT  COMPONENT  INT      INT
        result = new Integer(sb.GetSubComponentOfTypeAtIndex( ((Integer)(args[0])), ((Integer)(args[1])) , ((Integer)(args[2]))  ));
        break;
      case 619: //GetSubComponentTransferTo       INT  SUB_COMPONENT
        result = new Integer(sb.GetSubComponentTransferTo( ((Integer)(args[0])) ));
        break;
      case 620: //GetSubComponentTransferFrom       INT  INT  SUB_COMPONENT
        result = new Integer(sb.GetSubComponentTransferFrom( ((Integer)(args[0])) ));
        break;
      case 621: //GetSubComponentPorts           INT  INT  SUB_COMPONENT
        result = new Integer( sb.GetSubComponentPorts( ((Integer)(args[0])) ));
        break;
      case 622: //AddBiDirectionalTransfer           VOID  SUB_COMPONENT SUB_COMPONENT SUB_COMPONENT
        sb.AddBiDirectionalTransfer( ((Integer)(args[0])), ((Integer)(args[1])),((Integer)(args[2])));
        break;
      // Returns nothing and fills two int[] holders.
      case 623: //GetSubComponentBiTransfers           INT  SUB_COMPONENT  INT_PTR INT_PTR
        sb.GetSubComponentBiTransfers( ((Integer)(args[0])), ((int[])(args[1])), ((int[])(args[2])) );
        break;
      // String then int[], with no handle first.
      case 624: //NewDataType           INT STRING INT_PTR
        result =  new Integer( sb.NewDataType( ((String)(args[0])), ((int[])(args[1])) ));
        break;
      case 625: //NewProductLine           INT INT STRING INT_PTR
        result =  new Integer( sb.NewProductLine( ((Integer)(args[0])), ((String)(args[1])), ((int[])(args[2])) ));
        break;
      // Returns a String.
      case 626: //NewUniqueName           STRING SBPROCESS STRING
        result =   sb.NewUniqueName( ((Integer)(args[0])), ((String)(args[1])) );
        break;
      // The parse error getters each take one Integer. The message comes back as a String.
      case 627: //FreeParseError           VOID INT
        sb.FreeParseError( ((Integer)(args[0])) );
        break;
      case 628: //GetParseErrorLineNumber           INT PARSE_ERROR
        result = new Integer( sb.GetParseErrorLineNumber( ((Integer)(args[0])) ) );
        break;
      case 629: //GetParseErrorCharNumber           INT PARSE_ERROR
        result = new Integer( sb.GetParseErrorCharNumber( ((Integer)(args[0])) ) );
        break;
      case 630: //GetParseErrorMessage           STRING PARSE_ERROR
        result =  sb.GetParseErrorMessage( ((Integer)(args[0])) );
        break;
      // The constraint calls from here to 648 box int results, except the two UsedBy tests, which
      // return Booleans, and the failure message, which is a String.
      case 631: //GetConstraintCondition           INT CONSTRAINT INT
        result = new Integer( sb.GetConstraintCondition( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 632: //GetConstraintConditions           INT CONSTRAINT
        result = new Integer (sb.GetConstraintConditions( ((Integer)(args[0])) ));
        break;
      case 633: //GetAllConstraints           INT SBPROCESS
        result = new Integer(sb.GetAllConstraints(((Integer)(args[0])) ));
        break;
      case 634: //NewConstraint           INT INT STRING INT_PTR
        result = new Integer( sb.NewConstraint(((Integer)(args[0])), ((String)(args[1])), ((int[])(args[2]))));
        break;
      case 635: //GetConstraintID            INT STRING CONSTRAINT
        result = new Integer( sb.GetConstraintID( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 636: //GetConstraintTraceStatus            INT  CONSTRAINT
        result = new Integer( sb.GetConstraintTraceStatus(((Integer)(args[0])) ));
        break;
      case 637: //SetConstraintTraceStatus             VOID CONSTRAINT  INT
        sb.SetConstraintTraceStatus(((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 638: //GetConstraintComponents            INT  CONSTRAINT INT
        result = new Integer( sb.GetConstraintComponents( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      // Unboxed with booleanValue at args[2].
      case 639: //ConstraintUsedByComponent            BOOL  COMPONENT CONSTRAINT BOOL
        result = new Boolean( sb.ConstraintUsedByComponent( ((Integer)(args[0])), ((Integer)(args[1])), ((Boolean)(args[2])).booleanValue() ));
        break;
      case 640: //ConstraintUsedByClass            BOOL  COMPONENT CONSTRAINT BOOL
        result = new Boolean( sb.ConstraintUsedByClass( ((Integer)(args[0])), ((Integer)(args[1])), ((Boolean)(args[2])).booleanValue() ));
        break;
      case 641: //GetConstraintsAppliedToComponent            INT  COMPONENT BOOL
        result = new Integer( sb.GetConstraintsAppliedToComponent( ((Integer)(args[0])), ((Boolean)(args[1])).booleanValue() ));
        break;
      case 642: //GetConstraintsAppliedToClass            INT  CLASS BOOL
        result = new Integer( sb.GetConstraintsAppliedToClass( ((Integer)(args[0])), ((Boolean)(args[1])).booleanValue() ));
        break;
      case 643: //GetConstraintsAppliedToCompResource            INT  COMPONENT_RESOURCE RESOURCE
        result = new Integer( sb.GetConstraintsAppliedToCompResource( ((Integer)(args[0])) ,((Integer)(args[1]))));
        break;
      case 644: //GetObjectsApplyingConstraint            INT  OBJECT
        result = new Integer( sb.GetObjectsApplyingConstraint( ((Integer)(args[0])) ));
        break;
      case 645: //GetComponentClassComponents            INT  COMPONENT CLASS BOOL
        result = new Integer( sb.GetComponentClassComponents( ((Integer)(args[0])), ((Integer)(args[1])), ((Boolean)(args[2])).booleanValue() ));
        break;
      case 646: //ConstraintsUsedByConstraintExpr            INT  COMPONENT
        result = new Integer( sb.ConstraintsUsedByConstraintExpr( ((Integer)(args[0])) ));
        break;
      case 647: //GetConstraintFailureMessage            STRING  CONSTRAINT
        result = sb.GetConstraintFailureMessage( ((Integer)(args[0])) );
        break;
      case 648: //SetConstraintFailureMessage            INT  CONSTRAINT  STRING
        result = new Integer( sb.SetConstraintFailureMessage( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      // A Boolean object.
      case 649: //AbortConfig            VOID  BOOL
        sb.AbortConfig( ((Boolean)(args[0])) );
        break;
      // No arguments.
      case 650: //BreakConfig           VOID
        sb.BreakConfig();
        break;
      // Two Integer objects.
      case 651: //FlushProductBase           VOID  SBPROCESS INT
        sb.FlushProductBase( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 652: //ValidName           INT  SBPROCESS STRING
        result = new Integer( sb.ValidName( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      // NewScriptSession takes one Integer. The listener cases after it read the session at
      // args[0] and the SBListener at args[1], one position later than the global callback cases.
      case 653: //NewScriptSession           INT  SBPROCESS
        result = new Integer( sb.NewScriptSession( ((Integer)(args[0])) ));
        break;
      case 654: //SetScriptActionFunc           VOID     SCRIPTSESSION  SCRIPTACTION
        sb.SetScriptActionFunc( ((Integer)(args[0])), ((SBListener)(args[1])) );
        break;
      case 655: //AddScriptActionFunc           VOID     SCRIPTSESSION  SCRIPTACTION
        sb.AddScriptActionFunc( ((Integer)(args[0])), ((SBListener)(args[1])) );
        break;
      case 656: //RemoveScriptActionFunc           BOOL     SCRIPTSESSION  SCRIPTACTION
        result = new Boolean( sb.RemoveScriptActionFunc( ((Integer)(args[0])), ((SBListener)(args[1])) ));
        break;
      // Reads no arguments, so args may be null here.
      case 657: //RemoveAllScriptActionFunc          INT    SCRIPTSESSION
        result = new Integer( sb.RemoveAllScriptActionFunc() );
        break;
      case 658: //sbSetScriptActionFunc           VOID     SCRIPTSESSION  SCRIPTACTION
        sb.sbSetScriptActionFunc( ((Integer)(args[0])), ((SBListener)(args[1])) );
        break;
      case 659: //GetScriptSessionSystem           INT     SCRIPTSESSION
        result = new Integer( sb.GetScriptSessionSystem( ((Integer)(args[0])) ));
        break;
      case 660: //GetScriptSessionCommand           INT  SCRIPTSESSION
        result = new Integer( sb.GetScriptSessionCommand( ((Integer)(args[0])) ));
        break;
      // Integer then String.
      case 661: //ParseScriptCommand           VOID  SCRIPTSESSION STRING
        sb.ParseScriptCommand( ((Integer)args[0]), ((String)(args[1])) );
        break;
      case 662: //GetScriptSessionError           STRING  SCRIPTSESSION
        result = sb.GetScriptSessionError( ((Integer)(args[0])) );
        break;
      case 663: //FreeScriptSession           VOID    INT
        sb.FreeScriptSession( ((Integer)(args[0])));
        break;
      // A String goes in and a boxed int comes out.
      case 664: //OpenProductBase           INT     STRING
        result = new Integer( sb.OpenProductBase( ((String)(args[0])) ));
        break;
      // Integer then String, and the result is a boxed int.
      case 665: //GetInstanceID           INT     INSTANCE STRING
        result = new Integer( sb.GetInstanceID( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 666: //GetRequestID           INT     REQUEST STRING
        result = new Integer( sb.GetRequestID( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 667: //ValidateInitializationList          INT     INT INT
        result = new Integer( sb.ValidateInitializationList( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      // A Boolean object goes in, and the getter boxes a boolean back.
      case 668: //SetShallowTrace           BOOL     BOOL
        sb.SetShallowTrace( ((Boolean)(args[0])) );
        break;
      case 669: //GetShallowTrace           BOOL     VOID
        result = new Boolean( sb.GetShallowTrace() );
        break;
      // One Integer object.
      case 670: //ResetInternal           INT     INT
        sb.ResetInternal( ((Integer)(args[0])) );
        break;
      case 671: //GetStepBreakPoint           INT     VOID
        result = new Integer( sb.GetStepBreakPoint() );
        break;
      // Reads one Integer object, at args[0].
      case 672: //SetStepOver           VOID     VOID
        sb.SetStepOver( ((Integer)(args[0])) );
        break;
      // The breakpoint calls from here to 696 take the breakpoint as args[0] wherever they take an
      // argument.
      case 673: //NewDebuggerBreakPoint           INT     INT
        result = new Integer( sb.NewDebuggerBreakPoint( ((Integer)(args[0])) ));
        break;
      case 674: //SetBreakPointConditionIndex           VOID        BREAK_POINT        INT
        sb.SetBreakPointConditionIndex( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 675: //GetBreakPointConditionIndex           INT        BREAK_POINT
        result  = new Integer(sb.GetBreakPointConditionIndex( ((Integer)args[0])) );
        break;
      case 676: //SetBreakPointType           VOID        BREAK_POINT        BREAK_TYPE
        sb.SetBreakPointType( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 677: //GetBreakPointActive           BOOL       BREAK_POINT
        result = new Boolean(sb.GetBreakPointActive( ((Integer)(args[0])) ));
        break;
      case 678: //SetBreakPointActive           VOID       BREAK_POINT  BOOL
        sb.SetBreakPointActive( ((Integer)(args[0])), ((Boolean)(args[1])) );
        break;
      case 679: //SetBreakPointCount           VOID       BREAK_POINT  INT
        sb.SetBreakPointCount(((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 680: //GetBreakPointCount           INT       BREAK_POINT
        result = new Integer( sb.GetBreakPointCount( ((Integer)(args[0])) ));
        break;
      // The breakpoint listener run, 681 to 685, casts args[0] to SBListener like the other
      // callback runs. RemoveAll reads nothing.
      case 681: //SetBreakPointFunc           VOID       BREAKPOINT
        sb.SetBreakPointFunc( ((SBListener)(args[0])) );
        break;
      case 682: //AddBreakPointFunc           VOID     BREAKPOINT
        sb.AddBreakPointFunc( ((SBListener)(args[0])) );
        break;
      case 683: //RemoveBreakPointFunc           BOOL     BREAKPOINT
        result = new Boolean( sb.RemoveBreakPointFunc(  ((SBListener)(args[0])) ));
        break;
      case 684: //RemoveAllBreakPointFunc           INT     BREAKPOINT
        result = new Integer( sb.RemoveAllBreakPointFunc());
        break;
      case 685: //sbSetBreakPointFunc           VOID     BREAKPOINT
          sb.sbSetBreakPointFunc( ((SBListener)args[0]));
        break;
      // No arguments. The handler object is returned unchanged.
      case 686: //GetBreakPointFunc           BREAKPOINT      VOID
        result = sb.GetBreakPointFunc();
        break;
      case 687: //FreeBreakPoint           VOID     INT
        sb.FreeBreakPoint( ((Integer)(args[0])) );
        break;
      case 688: //RemoveBreakPointExpr           VOID   EXPRESSION
        sb.RemoveBreakPointExpr( ((Integer)(args[0])) );
        // Integer then String, and the result is a boxed int.
        break;
      case 689: //SetBreakPointExpr           INT   BREAK_POINT  STRING
        result =  new Integer(sb.SetBreakPointExpr( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 690: //GetBreakPointType           INT  BREAK_POINT
        result = new Integer(sb.GetBreakPointType( ((Integer)(args[0])) ));
        break;
      case 691: //GetAllBreakPoints           INT   SBPROCESS
        result = new Integer( sb.GetAllBreakPoints( ((Integer)(args[0]))));
        break;
      case 692: //GetBreakPointConstraint           INT   BREAK_POINT
        result = new Integer( sb.GetBreakPointConstraint( ((Integer)(args[0])) ));
        break;
      case 693: //GetConstraintBreakPoints          INT  CONSTRAINT
        result = new Integer(  sb.GetConstraintBreakPoints( ((Integer)(args[0])) ));
        break;
      case 694: //GetBreakPointDescription           STRING     BREAK_POINT
        result = sb.GetBreakPointDescription( ((Integer)(args[0])) );
        break;
      case 695: //GetBreakPointUnprocessedRequests       REQUESTS  BREAKPOINT
        result = new Integer( sb.GetBreakPointUnprocessedRequests( ((Integer)(args[0])) ));
        break;
      case 696: //GetBreakPointProcessedRequests          REQUESTS  BREAKPOINT
        result = new Integer( sb.GetBreakPointProcessedRequests( ((Integer)(args[0])) ));
        break;
      // The planner getters from here to 699 read no arguments and box an int.
      case 697: //GetPlannerCurrentGoal          PLANNER_ALTERNATIVE[]    VOID
        result = new Integer( sb.GetPlannerCurrentGoal());
        break;
      case 698: //GetPlannerNextGoal          PLANNER_ALTERNATIVE[]    VOID
        result = new Integer( sb.GetPlannerNextGoal() );
        break;
      case 699: //GetPlannerGoalStack          PLANNER_ALTERNATIVE[]    VOID
        result = new Integer(( sb.GetPlannerGoalStack() ));
        break;
      // The goal calls take one Integer object. The description comes back as a String.
      case 700: //GetPlannerAlternatives          INT  PLANNER_ALTERNATIVE
        result = new Integer( sb.GetPlannerAlternatives( ((Integer)(args[0])) ));
        break;
      case 701: //GoalUnregister          VOID  PLANNER_ALTERNATIVE
        sb.GoalUnregister( ((Integer)(args[0])) );
        break;
      case 702: //GetGoalDescription          STRING  INT
        result = sb.GetGoalDescription( ((Integer)(args[0])) );
        break;
      case 703: //GetGoalConstraint          INT  INT
        result = new Integer( sb.GetGoalConstraint( ((Integer)(args[0])) ));
        break;
      case 704: //GetGoalConditionIndex          INT  INT
        result = new Integer(sb.GetGoalConditionIndex( ((Integer)(args[0])) ));
        break;
      case 705: //GetGoalArguments          INT  INT
        result = new Integer(sb.GetGoalArguments( ((Integer)(args[0])) ));
        break;
      case 706: //GetGoalLocals          INT  INT
        result = new Integer( sb.GetGoalLocals( ((Integer)(args[0])) ));
        break;
      // The debugging flag is set with a Boolean and read back as a Boolean.
      case 707: //SetDebugging          VOID  BOOL
        sb.SetDebugging( ((Boolean)(args[0])));
        break;
      case 708: //GetDebugging          BOOL  VOID
        result = new Boolean( sb.GetDebugging());
        break;
      case 709: //GetCurrentRequest          INT  SBSYSTEM
        result =  new Integer( sb.GetCurrentRequest( ((Integer)(args[0])) ));
        break;
      case 710: //SetRequestTracing          VOID  REQUEST  BOOL
        sb.SetRequestTracing( ((Integer)(args[0])), ((Boolean)(args[1])));
        break;
      case 711: //GetRequestTracing          BOOL  REQUEST
        result = new Boolean( sb.GetRequestTracing( ((Integer)(args[0])) ) );
        break;
      // Integer, String, a Boolean object, and a boolean[] holder at args[3].
      case 712: //GetComponentIDsByPartNumber          INT SBPROCESS STRING BOOL BOOL[]
        result = new Integer(sb.GetComponentIDsByPartNumber( ((Integer)(args[0])), ((String)(args[1])), ((Boolean)(args[2])), ((boolean[])(args[3])) ) );
        break;
      case 713: //GetInstanceIDsByPartNumber          INT SBSYSTEM STRING BOOL BOOL[]
        result = new Integer( sb.GetInstanceIDsByPartNumber( ((Integer)(args[0])), ((String)(args[1])), ((Boolean)(args[2])), ((boolean[])(args[3])) ) );
        break;
      case 714: //GetInternalISA          INT INT
        result = new Integer( sb.GetInternalISA( ((Integer)(args[0])) ));
        break;
      case 715: //ISA          BOOL INT INT
        result = new Boolean( sb.ISA( ((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 716: //UpdateDependencies          VOID INT INT
        sb.UpdateDependencies( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // Integer, Integer, int[], Boolean. GetDependents uses the same layout.
      case 717: //Delete          INT INT INT INT_PTR BOOL
        result =  new Integer(sb.Delete( ((Integer)(args[0])), ((Integer)(args[1])), ((int[])(args[2])) , ((Boolean)(args[3])) ));
        break;
      case 718: //GetDependents          INT INT INT INT_PTR BOOL
        result = new Integer( sb.GetDependents( ((Integer)(args[0])), ((Integer)(args[1])) , ((int[])(args[2])), ((Boolean)(args[3])) ) );
        break;
      case 719: //DeleteConstraintExpr          VOID INT INT
        sb.DeleteConstraintExpr( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      // Integer then String, and the result is a boxed int.
      case 720: //IncrementalParseBuffer          INT SBPROCESS STRING
        result = new Integer(sb.IncrementalParseBuffer( ((Integer)(args[0])), ((String)(args[1])) ) );
        break;
      case 721: //IncrementalParseFile          INT SBPROCESS STRING
        result = new Integer( sb.IncrementalParseFile( ((Integer)(args[0])), ((String)(args[1])) ) );
        break;
      // Three Integers, an int[] and a Boolean.
      case 722: //GetAttributeDependentsRelativeToObj          INT INT INT INT INT_PTR BOOL
        result =  new Integer( sb.GetAttributeDependentsRelativeToObj( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])), ((int[])(args[3])), ((Boolean)(args[4])) ));
        break;
      // String then int[], and the result is a boxed int.
      case 723: //EvaluateCondition          INT       STRING INT_PTR
        result = new Integer( sb.EvaluateCondition( ((String)(args[0])), ((int[])(args[1])) ));
        break;
      // Same arguments as EvaluateCondition. The result is returned without boxing.
      case 724: //EvaluateExpression          EXPRESSION       STRING INT_PTR
        result =  sb.EvaluateExpression( ((String)(args[0])), ((int[])(args[1])) );
        break;
      // The list calls take Integer objects. NewList reads nothing.
      case 725: //OrderObjects          INT       LIST
        result =  new Integer( sb.OrderObjects( ((Integer)args[0]) ));
        break;
      case 726: //SortList          INT       LIST
        result = new Integer( sb.SortList( ((Integer)args[0]) ));
        break;
      case 727: //Append          VOID       LIST INT
        sb.Append( ((Integer)(args[0])), ((Integer)(args[1])) );
        break;
      case 728: //AppendList          VOID       LIST LIST
        sb.AppendList( ((Integer)args[0]), ((Integer)(args[1])) );
        break;
      case 729: //NewList          LIST      VOID
        result = new Integer( sb.NewList() );
        break;
      case 730: //SetInlineComments          VOID     BOOL
        sb.SetInlineComments( ((Boolean)(args[0])) );
        break;
      // Two Integers and a String.
      case 731: //PrintForwardDeclarations          VOID  INT SBPROCESS FILE_NAME
        sb.PrintForwardDeclarations( ((Integer)(args[0])), ((Integer)(args[1])),((String)(args[2]) ) );
        break;
      // An Integer and a String[] holder.
      case 732: //GetTypeInfo          INT        INT   [STRING]
        result = new Integer( sb.GetTypeInfo( ((Integer)(args[0])),((String[])(args[1])) ) );
        break;
      // No arguments, and the result is a Boolean.
      case 733: //Configuring          BOOL  VOID
        result = new Boolean(sb.Configuring());
        break;
      case 734: //GetBreakPointExpr          STRING       BREAK_POINT
        result = sb.GetBreakPointExpr(((Integer)(args[0])));
        break;
      // Integer and String, and the result is a boxed int.
      case 735: //GetConstraintExpr          INT     INT STRING
        result = new Integer( sb.GetConstraintExpr(((Integer)(args[0])),((String)(args[1])) ));
        break;
      case 736: //GetResourceConstraintExpr          INT     RESOURCE_VALUE COMPONENT
        result = new Integer(sb.GetResourceConstraintExpr(((Integer)(args[0])), ((Integer)(args[1])) ));
        break;
      case 737: //GetAllFunctions          INT     SBPROCESS
        result = new Integer( sb.GetAllFunctions(((Integer)(args[0]))));
        break;
      case 738: //GetFunctionSignatures          INT     INT SBPROCESS
        result = new Integer( sb.GetFunctionSignatures(((Integer)(args[0]))));
        break;
      case 739: //GetConstraintType          INT     CONSTRAINT
        result = new Integer( sb.GetConstraintType(((Integer)(args[0]))));
        break;
      case 740: //GetConstraintLocalVars          INT     CONTRAINT
        result = new Integer( sb.GetConstraintLocalVars(((Integer)(args[0]))) );
        break;
      // Five positions: Integer, String, String, an Integer unboxed with intValue, and a String.
      // All five elements must be present.
      case 741: //GetFunctionSignatureExprConstr          INT STRING
        result = new Integer( sb.GetFunctionSignatureExprConstr(((Integer)(args[0])),((String)(args[1])),((String)(args[2])),(((Integer)(args[3])).intValue()),((String)(args[4]))) );
        break;
      case 742: //GetFunctionSignatureConstr          INT INT
        result = new Integer( sb.GetFunctionSignatureConstr(((Integer)(args[0]))) );
        break;
      case 743: //GetPlannerCurrentFuncGoal          INT VOID
        result = new Integer(sb.GetPlannerCurrentFuncGoal() );
        break;
      // No arguments.
      case 744: //FreeEverything          VOID VOID
        sb.FreeEverything();
        break;
      // Integer then String.
      case 745: //BatchRequest          VOID SBSYSTEM  SCRIPT
        sb.BatchRequest( ((Integer)(args[0])), ((String)(args[1])) );
        break;
      case 746: //GetFailedRequests          INT SBPROCESS
        result = new Integer( sb.GetFailedRequests(((Integer)(args[0]))));
        break;
      // Six positions: Integer, String, then four Integers.
      case 747: //RequestComponentByName          VOID SBSYSTEM STRING INSTANCE INSTANCE_LIST CONTAINER QUANTITY
        sb.RequestComponentByName( ((Integer)(args[0])), ((String)(args[1])), ((Integer)(args[2])), ((Integer)(args[3])), ((Integer)(args[4])), ((Integer)(args[5])) );
        break;
      // Seven positions: an Integer, two Strings, a Float and three Integers.
      case 748: //RequestResourceByName          VOID SBSYSTEM         RESOURCE  INSTANCE INSTANCE_LIST CONTAINER QUANTITY
        sb.RequestResourceByName( ((Integer)(args[0])), ((String)(args[1])), ((String)(args[2])), ((Float)(args[3])), ((Integer)(args[4])), ((Integer)(args[5])), ((Integer)(args[6])) );
        break;
      case 749: //GetTopLevelProductLines          INT SBPROCESS
        result = new Integer( sb.GetTopLevelProductLines(((Integer)(args[0]))) );
        break;
      case 750: //GetDisplayedResources          INT SBSYSTEM
        result = new Integer( sb.GetDisplayedResources(((Integer)(args[0]))));
        break;
      case 751: //GetPresentableClasses         INT SBPROCESS
        result = new Integer( sb.GetPresentableClasses(((Integer)(args[0]))));
        break;
      // Integer, String, Boolean, and the result is a boxed int.
      case 752: //GetCompIDsByPartNumber         INT SBPROCESS STRING BOOL
        result = new Integer(sb.GetCompIDsByPartNumber(((Integer)(args[0])),((String)(args[1])),((Boolean)(args[2]))));
        break;
      // Three Integers.
      case 753: //GetPresentableClassComponents         INT CLASS CLASS COMPONENT
        result = new Integer( sb.GetPresentableClassComponents( ((Integer)(args[0])), ((Integer)(args[1])), ((Integer)(args[2])) ));
        break;
      case 754: //GetComponentDescriptionOrName         STRING COMPONENT
        result =  sb.GetComponentDescriptionOrName( ((Integer)(args[0])) );
        break;
      case 755: //GetConnectionOrigins               INT  SBSYSTEM
        result =  new Integer( sb.GetConnectionOrigins( ((Integer)(args[0])) ) );
        break;
      case 756: //GetInstancesWithPartNumbers               INT  SBSYSTEM
        result =  new Integer( sb.GetInstancesWithPartNumbers( ((Integer)(args[0])) ));
        break;
      case 757: //GetInternalPorts               INT  SBSYSTEM
        result =  new Integer( sb.GetInternalPorts( ((Integer)(args[0])) ));
        break;
      // An Integer, a String[] holder and two boolean[] holders. The result is returned as it is.
      case 758: //DescribeInstance               STRING_ARY INT SBSYSTEM BOOL[] BOOL[]
        result =  sb.DescribeInstance( ((Integer)(args[0])), ((String[])(args[1])), ((boolean[])(args[2])), ((boolean[])(args[3])) );
        break;
      // The result is a Float.
      case 759: //GetByNameInstAttrValueFloat               FLOAT INT SBSYSTEM STRING
        result =  new Float( sb.GetByNameInstAttrValueFloat( ((Integer)(args[0])), ((String)(args[1])) ));
        break;
      case 760: //GetByNameInstAttrValueString               STRING INT SBSYSTEM STRING
        result =  sb.GetByNameInstAttrValueString( ((Integer)(args[0])), ((String)(args[1])) );
        break;
      // An Integer and a String[]. The result is returned as it is.
      case 761: //GetInstanceBOMData               STRING_ARY INT STRING[]
        result =  sb.GetInstanceBOMData( ((Integer)(args[0])), ((String[])(args[1])) );
        break;
      case 762: //GetInstanceDescriptionOrName               STRING INT
        result =  sb.GetInstanceDescriptionOrName( ((Integer)(args[0])) );
        break;
      // Integer and int[], and the result is a boxed int. The next case returns its result
      // unwrapped.
      case 763: //GetInstanceParentType               INT INT INT[]
        result =  new Integer( sb.GetInstanceParentType( ((Integer)(args[0])), ((int[])(args[1])) ));
        break;
      case 764: //GetUnconfiguredInstanceIDs               STRING INT INT[]
        result =  sb.GetUnconfiguredInstanceIDs( ((Integer)(args[0])), ((int[])(args[1])) );
        break;
      // Integer objects.
      case 765: //MarkAllNotQuoted               VOID INT
        sb.MarkAllNotQuoted( ((Integer)(args[0])) );
        break;
      case 766: //MarkAllQuoted               VOID INT
        sb.MarkAllQuoted( ((Integer)(args[0])) );
        break;
      // Integer, two Floats, Integer, int[].
      case 767: //GetSystemDrawingData               STRING INT FLOAT FLOAT INT INT[]
        result =  sb.GetSystemDrawingData( ((Integer)(args[0])), ((Float)(args[1])), ((Float)(args[2])), ((Integer)(args[3])), ((int[])(args[4])) );
        break;
      // Integer, two Strings, int[].
      case 768: //CablingReport               STRING INT STRING STRING INT[]
        result =  sb.CablingReport( ((Integer)(args[0])), ((String)(args[1])), ((String)(args[2])), ((int[])(args[3])));
        break;
      // The report-style calls, 769 to 772, each take an Integer and an int[] and return a String.
      case 769: //ProductLineTree               STRING INT INT[]
        result =  sb.ProductLineTree( ((Integer)(args[0])), ((int[])(args[1])) );
        break;
      case 770: //GetAllBOMData               STRING INT INT[]
        result =  sb.GetAllBOMData( ((Integer)(args[0])), ((int[])(args[1])) );
        break;
      case 771: //GetListedComponents               STRING INT INT[]
        result =  sb.GetListedComponents( ((Integer)(args[0])), ((int[])(args[1])) );
        break;
      case 772: //GetDrawnComponents               STRING INT INT[]
        result =  sb.GetDrawnComponents( ((Integer)(args[0])), ((int[])(args[1])) );
        break;
      // A String goes in and a boxed int comes out. The unload case takes the Integer back.
      case 773: //LoadCustomLib               INT STRING
        result = new Integer( sb.LoadCustomLib( ((String)(args[0])) ));
        break;
      case 774: //UnLoadCustomLib               VOID INT
        sb.UnLoadCustomLib( ((Integer)(args[0])) );
        break;
      // Integer, two Strings, Integer, int[]. The result comes back unwrapped.
      case 775: //CallCustomFunc               STRING SBPROCESS STRING INT INT[]
        result = sb.CallCustomFunc( ((Integer)(args[0])), ((String)(args[1])), ((String)(args[2])), ((Integer)(args[3])), ((int[])(args[4])) );
        break;
      // A String only. The send case adds an Integer first.
      case 776: //BuildBatchRequest           VOID STRING
        sb.BuildBatchRequest( ((String)(args[0])) );
        break;
      case 777: //SendBatchRequest           VOID INT STRING
        sb.SendBatchRequest( ((Integer)args[0]), ((String)(args[1])) );
        break;
      // CreateFileName reads nothing and returns its result unwrapped. OpenFile turns two Strings
      // into a boxed int.
      case 778: //CreateFileName           STRING VOID
        result = sb.CreateFileName( );
        break;
      case 779: //OpenFile           INT STRING STRING
        result = new Integer( sb.OpenFile( ((String)(args[0])), ((String)(args[1])) ));
        break;
      // An int[] first, then an Integer.
      case 780: //GetFileBuf           STRING INT[] INT
        result = sb.GetFileBuf(((int[])(args[0]) ), ((Integer)args[1]) );
        break;
      // One Integer, and the result is returned as it is.
      case 781: //PutFileBuf           INT STRING
        result = sb.PutFileBuf( ((Integer)(args[0])) );
        break;
      case 782: //CloseFile           VOID INT
        sb.CloseFile( ((Integer)(args[0])) );
        break;
      case 783: //RemoveFile           VOID STRING
        sb.RemoveFile( ((String)(args[0])) );
        break;
      // _init and _free read no arguments.
      case 784: //_init           VOID VOID
        sb._init();
        break;
      case 785: //_free           VOID VOID
        sb._free();
        break;
      // Reads args[0] with booleanValue. isLogging boxes its boolean.
      case 786: //setLogging           VOID BOOLEAN
        sb.setLogging(((Boolean)args[0]).booleanValue() );
        break;
      case 787: //isLogging           BOOLEAN VOID
        result = new Boolean( sb.isLogging() );
        break;
      // Ids 791 to 793: create reads nothing, while free and attach each read one Integer.
      case 791: //CreateCallbackContext
        result = new Integer(sb.CreateCallbackContext());
        break;
      case 792: //FreeCallbackContext
        sb.FreeCallbackContext(((Integer)(args[0])));
        break;
      case 793: //AttachCallbackContext
        sb.AttachCallbackContext(((Integer)(args[0])));
        break;
    }
    // null for void cases, otherwise the object the case produced.
    return result;
  }
}
