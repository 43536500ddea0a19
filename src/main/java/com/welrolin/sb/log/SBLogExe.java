package com.welrolin.sb.log;

import java.io.EOFException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

public class SBLogExe
{
	protected SBLogFile m_logFile = null;
		
	protected PrintWriter m_writer;

	protected Vector m_nodeQueue;
	protected int m_paramCount;	
	
	protected Hashtable m_declarations;
	protected Vector m_calls;
	
	SBLogExe(PrintWriter writer)
	{
		m_writer = writer;
		m_nodeQueue = new Vector();
		m_paramCount = 0;
		m_declarations = new Hashtable();
		m_calls = new Vector();
	}
	
	protected void addAndPrintDeclaration(String type, String name, String sep)
	{
		if (m_declarations.containsKey(name))
		{
			if (!m_declarations.get(name).equals(type))
				throw new RuntimeException("Redefinition of variable "+name+" as "+type);
		}
		else
		{
			m_declarations.put(name, type);	
			if (sep == null)
				m_writer.println(type+" "+name+";");
			else
				m_writer.println(type+" "+name+"="+sep+";");
		}
	}
	
	protected boolean isDeclared(String name)
	{
		return m_declarations.containsKey(name);
	}
	
	protected void clearCalls()
	{
		m_calls.removeAllElements();
	}
	
	protected void addCall(Call call)
	{
		m_calls.addElement(call);
	}
	
	protected String getParameterText(Object parameter, int index)
	{
		if (parameter == null)
			return "NULL";
			
		Class c = parameter.getClass();
		if (c.equals(String.class) || c.equals(Integer.class) || c.equals(Integer.TYPE) ||
			c.equals(Double.class) || c.equals(Double.TYPE) || c.equals(Boolean.class)|| 
			c.equals(Boolean.TYPE))
		{
			return SBLogNode.paramToString(parameter);	
		}
		else if (c.equals(Float.class) || c.equals(Float.TYPE))
		{
			return SBLogNode.paramToString(parameter)+"f";
		}
		else if (c.equals(SBLogFilename.class))
		{
			String s = ((SBLogFilename)parameter).getMappedFilename();
			return SBLogNode.paramToString(s);	
		}
		else if (c.equals(SBLogID.class))
		{
			if (((SBLogID)parameter).toInt() == 0) return "0";
			String name = parameter.toString();
			if (isDeclared(name))
				return name;
			else
				return ((SBLogID)parameter).toInteger().toString();
		}
		else if (parameter instanceof SBLogID[])
		{
			String name = "ID"+index;
			addAndPrintDeclaration("long", name, "-1");
			return "&"+name;	
		}
		else if (parameter instanceof String[])
		{
			String name = "s"+index;
			addAndPrintDeclaration("char", name+"[SB_MAX_STRING_LENGTH]", null);
			return name;	
		}
		else if (parameter instanceof Integer[] ||  parameter instanceof int[])
		{
			String name = "i_"+index;
			addAndPrintDeclaration("int", name, "0");
			return "&"+name;	
		}
		else if (parameter instanceof Long[] ||  parameter instanceof long[])
		{
			String name = "l_"+index;
			addAndPrintDeclaration("long", name, "0");
			return "&"+name;	
		}
		else if (parameter instanceof Double[] ||  parameter instanceof double[])
		{
			String name = "d_"+index;
			addAndPrintDeclaration("double", name, "0");
			return "&"+name;	
		}
		else if (parameter instanceof Float[] ||  parameter instanceof float[])
		{
			String name = "f_"+index;
			addAndPrintDeclaration("float", name, "0");
			return "&"+name;	
		}
		else if (parameter instanceof Boolean[] ||  parameter instanceof boolean[])
		{
			String name = "b_"+index;
			addAndPrintDeclaration("bool", name, "0");
			return "&"+name;	
		}
		else
			throw new RuntimeException("Unknown parameter class "+c+" in getParameterText");
	}
	

	protected Vector getCPlusPlusSignature(SBLogMethodCall call)
	{
		Object[] in = call.getInputValues();
		Vector res = new Vector();
		for (int i=0; i<in.length; i++)
			res.addElement(in[i]);
		Object[] out = call.getReturn().getOutputValues();
		for (int i=0; i<out.length; i++)
		{
			if (out[i] instanceof SBLogID)
			{
				SBLogID[] ids = new SBLogID[1];
				ids[0] = (SBLogID)out[i];
				res.setElementAt(ids, call.getIthOutputParameterIndex(i+1));
			}
		}
		return res;
	}	
	
	static final String PAT = "instanceFromText(\"";
	final int PAT_LENGTH = PAT.length();
	
	public boolean containsIDs(String query)
	{
		return (query.indexOf(PAT) != -1);
	}
	
	public String transformSQLQueryInput(String query)
	{
		StringBuffer queryBuffer = new StringBuffer();
		StringBuffer idsBuffer = new StringBuffer();

		int from = 0;
		while (true)
		{
			int to = query.indexOf(PAT, from);
			if (to == -1) break;
			queryBuffer.append(query.substring(from, to+PAT_LENGTH).replace("%", "%%"));
			int inQuote = query.indexOf('"', to+PAT_LENGTH);
			queryBuffer.append("%d");
			idsBuffer.append(", ID_"+query.substring(to+PAT_LENGTH, inQuote));
			from = inQuote;
		}
		
		queryBuffer.append(query.substring(from).replace("%", "%%"));
		
		StringBuffer res = new StringBuffer();
		
		res.append("_s[0]=0; sprintf(_s, ");
		res.append(SBLogNode.paramToString(queryBuffer.toString()));
		res.append(idsBuffer);
		res.append("); ");
		return res.toString();
	}
	
	protected SBLogNode getNextLogNode() throws EOFException
	{
		while (true)
		{
			SBLogNode node = m_logFile.getNextLogNodeBuffered();
			if (!node.getName().startsWith("sbcb_") && !node.getName().endsWith("Func") &&
					!node.getName().equals("sb_setLogging") && !node.getName().equals("sb_isLogging")) 
				return node;
		}
	}
	
	public String getSplitParamText(Object parameter, int index)
	{
		int chunk=200;
		if (parameter != null && parameter instanceof String && 
				((String)parameter).length() >= chunk)
		{
			String s = (String)parameter;
			int i;
			StringBuffer sb = new StringBuffer();
			for (i=0; i<s.length()-chunk; i+=chunk)
			{
				if (i>0) sb.append(" \\\n");
				sb.append(SBLogNode.paramToString(s.substring(i, i+chunk)));
			}
			sb.append(getParameterText(s.substring(i), index));
			return sb.toString();
		}
		else
			return getParameterText(parameter, index);
	}
	
	
	public void printCPlusPlusPreamble()
	{
		m_writer.println("/* This file is generated by SBLogExe. Do not edit!! */");
		m_writer.println();
		m_writer.println("#include \"mt_api.h\"");
		m_writer.println("#include \"sb_api.h\"");
		m_writer.println("#include \"sbchk_api.h\"");
		m_writer.println("#include \"sbdflt_api.h\"");
		m_writer.println("#include \"sbengsb_api.h\"");
		m_writer.println("#include \"sbewc_api.h\"");
		m_writer.println("#include \"sbid_api.h\"");
		m_writer.println("#include \"sbpcm_api.h\"");
		m_writer.println("#include \"sbpcr_api.h\"");
		m_writer.println();
		m_writer.println();
		m_writer.println("#include <stdlib.h>");
		m_writer.println("#include <stdio.h>");
		m_writer.println("#include <time.h>");
		m_writer.println("#include <string.h>");
		m_writer.println();
		m_writer.println("void chki(int logfile, int runtime, int line) {if (logfile != runtime) printf(\"Line %d: Output/return values not equal: %d instead of %d\\n\", line, runtime, logfile);}");
		m_writer.println("void chkl(long logfile, long runtime, int line) {if (logfile != runtime) printf(\"Line %d: Output/return values not equal: %d instead of %d\\n\", line, runtime, logfile);}");
		m_writer.println("void chks(const char* logfile, char* runtime, int line)");
		m_writer.println("{");
		m_writer.println("\tif (logfile == 0 && runtime == 0) return;");
		m_writer.println("\tif (logfile == 0 && runtime != 0) printf(\"Line %d: Output/return values not equal: %s instead of null\\n\", line, runtime);");
		m_writer.println("\telse if (logfile != 0 && runtime == 0) printf(\"Line %d: Output/return values not equal: null instead of %s\\n\", line, logfile);");
		m_writer.println("\telse if (strcmp(logfile, runtime) != 0) printf(\"Line %d: Output/return values not equal: %s instead of %s\\n\", line, runtime, logfile);");
		m_writer.println("}");
		m_writer.println("void chksDel(const char* logfile, char* runtime, int line) {chks(logfile, runtime, line); if (runtime != 0) delete[] runtime;}");
		m_writer.println("void chkb(bool logfile, bool runtime, int line) {if (logfile != runtime) printf(\"Line %d: Output/return values not equal: %d instead of %d\\n\", line, runtime, logfile);}");
		m_writer.println("void chkf(float logfile, float runtime, int line) {if (logfile != runtime) printf(\"Line %d: Output/return values not equal: %f instead of %f\\n\", line, runtime, logfile);}");
		m_writer.println("void chkd(double logfile, double runtime, int line) {if (logfile != runtime) printf(\"Line %d: Output/return values not equal: %f instead of %f\\n\", line, runtime, logfile);}");
		m_writer.println("void chkID(long &var, long runtime, int line) {if (var != -1 && var != runtime) printf(\"Line %d: Output/return values not equal: ID_%d instead of ID_%d\\n\", line, runtime, var); var = runtime;}");
		m_writer.println();
		m_writer.println();
		m_writer.println("char _s[SB_MAX_STRING_LENGTH];");
	}

	int SPLIT_CALLS = 1000;
	public String printDispatcher(int index)
	{
		String name = "call"+index;

		int start;
		for (start=0; start<m_calls.size(); start++)
		{
			if (start % SPLIT_CALLS == 0)
			{
				m_writer.println("void "+name+(start / SPLIT_CALLS)+"(int index)");
				m_writer.println("{");
				m_writer.println("//\tprintf(\"Line %d\", index);");
				m_writer.println("\tbool ee = false; // exceptionExpected");
				m_writer.println("\ttry {");
				m_writer.println("\t\tswitch(index) {");
			}
			Call call = (Call)m_calls.elementAt(start);
			if (call.m_exceptionExpected)
				m_writer.println("\t\t\tcase "+start+": ee=true; "+call.m_text+" break;");
			else
				m_writer.println("\t\t\tcase "+start+": "+call.m_text+" break;");
			if (start == m_calls.size()-1 || start % SPLIT_CALLS == SPLIT_CALLS-1)
			{
				m_writer.println("\t\t\tdefault:");
				m_writer.println("\t\t\t\tprintf(\"Error: unknown command\");");
				m_writer.println("\t\t}");
				m_writer.println("\t} catch (const char*) {");
				m_writer.println("\t\tif (!ee) printf(\"Line %d: Unexpectedly an exception was thrown!\\n\", index); return;  // =====>");
				m_writer.println("\t} catch (...) {"); 
				m_writer.println("\t\tprintf(\"Line %d: An exception other than SBException was thrown!\\n\", index); return;  // =====>");
				m_writer.println("//\tprintf(\"\\n\");");
				m_writer.println("\t}");
				m_writer.println("\tif (ee) printf(\"Line %d: An exception was expected but none was thrown!\\n\", index);");
				m_writer.println("//\tprintf(\"\\n\");");
				m_writer.println("}");
				m_writer.println();
			}
		}
		m_writer.flush();
		return name;
	}

	public String printCalls(int index)
	{
		String dispatcher = printDispatcher(index);
		
		String name = "main"+index;

		m_writer.println();
		m_writer.println("void "+name+"()");
		m_writer.println("{");
		m_writer.println("\tint i;");
		int i;
		for (i=0; i<m_calls.size()/SPLIT_CALLS; i++)
		{
			m_writer.println("\tfor (i="+(i*SPLIT_CALLS)+"; i<"+((i+1)*SPLIT_CALLS)+"; i++) "+dispatcher+i+"( i );");
		}

		if (i*SPLIT_CALLS < m_calls.size())
			m_writer.println("\tfor (i="+(i*SPLIT_CALLS)+"; i<"+m_calls.size()+"; i++) "+dispatcher+i+"( i );");
		m_writer.println("}");
		m_writer.flush();
		return name;
	}
	
	public String produceCPlusPlus(String logFilename, int index) throws IOException
	{
		String name=null;
		if (logFilename == null || logFilename.equals("~"))
			return null;
			
		m_logFile = new SBLogFile(logFilename);
		m_logFile.addPlayListener(new SBLogDefaultPlayListener(System.out));

		try
		{
			while (true)
			{
				SBLogNode node = getNextLogNode();

				if (!(node instanceof SBLogMethodCall)) continue;
			
				SBLogMethodCall call = (SBLogMethodCall)node;
				SBLogMethodReturn ret = call.getReturn();
				StringBuffer freeString = new StringBuffer();
				StringBuffer check = new StringBuffer();
				
				Class returnType = node.getMethod().getReturnType(); 
				Object returnValue = ret.getReturnValue();
				
				Vector params = getCPlusPlusSignature(call);
				
				// special case of code that depends on the ID: create string at runtime and set it as new parameter
				String methodName = node.getName(); 
				if (methodName.equals(SBLogFile.SB_SQL_QUERY) || methodName.equals(SBLogFile.SB_SQL_QUERY_IN_CONTEXT) || 
						methodName.equals("sb_EvaluateExpressionInContext"))
				{
					String queryString = (String)(params.elementAt(1));
					if (containsIDs(queryString))
					{
						freeString.append(transformSQLQueryInput(queryString));
						params.setElementAt("_s", 1);
					}
				}
				else if (methodName.equals("sb_EvaluateExpression"))
				{
					String queryString = (String)(params.elementAt(0));
					if (containsIDs(queryString))
					{
						freeString.append(transformSQLQueryInput(queryString));
						params.setElementAt("_s", 0);
					}
				}
				
				// return value	
				boolean noErrorCheck = false;
				if (returnType.equals(String.class))
				{
					freeString.append("chksDel("+getSplitParamText(returnValue, 0)+", ");
					noErrorCheck = true;
				}
				else if (returnValue instanceof SBLogID)
				{
					if (((SBLogID)returnValue).toInt() == 0)
					{
						freeString.append("chkl(0, (long)");
						noErrorCheck = true;
					}
					else
					{
						String IDName = ((SBLogID)returnValue).toString().replace('-', 'm');
						addAndPrintDeclaration("long", IDName, "-1");
						freeString.append("chkID("+IDName+", (long)");
						noErrorCheck = true;
					}
				}
				else if (returnValue != null)
				{
					freeString.append("chk"+returnType.toString().charAt(0)+"("+getParameterText(returnValue, 0)+", ");
					noErrorCheck = true;
				}
				
				freeString.append("api_"+methodName+"(");
	
				// normal inputs
				Object[] outputValues = ret.getOutputValues();
				int returnCounter = 0;
				for (int i=0; i<params.size(); i++)
				{
					if (i > 0) freeString.append(", ");
					if (call.isNullOutputParam(i))
						freeString.append("0");
					else
					{
						if ("_s".equals(params.elementAt(i)))
							freeString.append("_s");
						else
						{
							String param = getSplitParamText(params.elementAt(i), i+1);
							freeString.append(param);
							if (call.isOutputParam(i))
							{
								String val, type=null;
								if (param.startsWith("&")) param = param.substring(1);
								if (param.startsWith("ID"))
								{
									val = ((SBLogID)outputValues[returnCounter]).toInteger().toString();
									if (val.equals("0"))
										type = "i";
									else{
										type = "ID";
									}
								}
								else
								{
									val = getSplitParamText(outputValues[returnCounter], i+1);
									type = param.substring(0,1);
								}
								
								check.append(" chk"+type+"("+param+", "+val+", index);");
							}
						}
					}
					if (call.isOutputParam(i))
						returnCounter++;
				}

				if (noErrorCheck)
					freeString.append("), index);");
				else 
					freeString.append(");");
				
				if (call.doesFreeAnID())
				{
					freeString.append(" "+getParameterText(params.elementAt(0), 1)+"=-1;");
				}

				addCall(new Call(freeString.append(check).toString(), ret.getException()));
			}
		}
		catch (EOFException e)
		{
			m_writer.println();
		}
		name = printCalls(index);
		m_writer.println();
		m_writer.flush();
		return name;
	}
	
	public void produceCPlusPlus(String filePrepare, String filename, String filenameAfter) throws IOException
	{
		printCPlusPlusPreamble();

		String prepare = produceCPlusPlus(filePrepare, 1);
		clearCalls();
		String call = produceCPlusPlus(filename, 2);
		clearCalls();
		String callAfter = produceCPlusPlus(filenameAfter, 3);
		clearCalls();
		m_writer.println("int main(int argc, char** argv)");
		m_writer.println("{");
		m_writer.println("\tint times = -1;");
		m_writer.println("\tclock_t startTime;");
		m_writer.println("\tif (argc == 2) times = atoi(argv[1]);");
		m_writer.println();
		if (prepare != null)
		{
			m_writer.println("\tprintf(\"1.run of "+filePrepare+": \"); startTime = clock();");
			m_writer.println("\t"+prepare+"();");
			m_writer.println("\tprintf(\"%fs\\n\", ((double)clock() - startTime) / CLOCKS_PER_SEC);");
			m_writer.println();
		}
		if (call != null)
		{
			m_writer.println("\tfor(int i=0; i<times || times == -1; i++) {");
			m_writer.println("\t\tprintf(\"%d.run of "+filename+": \", i+1); startTime = clock();");
			m_writer.println("\t\t"+call+"();");
			m_writer.println("\t\tprintf(\"%fs\\n\", ((double)clock() - startTime) / CLOCKS_PER_SEC);");
			m_writer.println("\t}");
			m_writer.println();
		}
		if (callAfter != null)
		{
			m_writer.println("\tprintf(\"1. run of "+filenameAfter+": \"); startTime = clock();");
			m_writer.println("\t"+callAfter+"();");
			m_writer.println("\tprintf(\"%fs\\n\", ((double)clock() - startTime) / CLOCKS_PER_SEC);");
			m_writer.println();
		}
		m_writer.println("\treturn 0;");
		m_writer.println("}");
		m_writer.flush();
	}
	
	public static void usage()
	{
		System.err.println("This is an internal Examplesoft tool, all rights reserved, no warranty.");
		System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@mail.example.");
		System.out.println();
		System.out.println("Usage: SBLogExe [-o <outputFile>] <preFilename> <mainFilename> <postFilename>");
		System.out.println();
		System.out.println("  <filename>  : a log-file generated by sbjni 5.3.8 or later, '~' to skip that file");
		System.out.println("  -o          : redirect output to a file");
	}
	
	public static void main(String args[]) 
	{
		String outFileName = null;
		
		int i = 0;
		while (i < args.length && args[i].startsWith("-"))
		{
			if (args[i].equals("-o"))
			{
				outFileName = args[i+1];
				i += 2;
			}
			else
			{
				usage();
				System.exit(0);
			}
		}
		
		if (i < args.length-2)
		{
			try
			{
				String preFilename = args[i]; 
				String mainFilename = args[i+1]; 
				String postFilename = args[i+2];
				PrintWriter writer;
				
				if (outFileName == null)
					writer = new PrintWriter(System.out);
				else
					writer = new PrintWriter(new FileWriter(outFileName));
					 
				SBLogExe exe = new SBLogExe(writer);
				exe.produceCPlusPlus(preFilename, mainFilename, postFilename);
				
				writer.close();
			}
			catch (Exception e)
			{
				System.err.println("Exception in SBLogExe.main: "+e.getMessage());
				e.printStackTrace(System.err);
			}
		}
		else
			usage();
	}


	private class Call
	{
		String m_text;
		boolean m_exceptionExpected;
		
		Call(String text, boolean exceptionExpected)
		{
			m_text = text;
			m_exceptionExpected = exceptionExpected;
		}
	}
}
