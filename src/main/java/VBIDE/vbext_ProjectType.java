package VBIDE;

/**
 * Values start at 0x64 (100), not 0. They are used as the argument to _VBProjects.Add.
 */
public interface vbext_ProjectType {
   // enumeration values for enumeration 'vbext_ProjectType'
   static public final int vbext_pt_HostProject = 0x64;
   static public final int vbext_pt_StandAlone = 0x65;
}
