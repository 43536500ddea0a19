// Stand-in for the native engine: saving and loading product bases and systems, shared product bases, function declarations (the sb natives of the engine driver, SBDumpSystem and SBSavedSystem).
package standin;

public class sbFiles extends sbSystems
{
}
