/*
 * Pairs a scheduler status with its master, showing only the master as text.
 */
package hp.ov.reporting.applet;

class SchedulerInfo
{
  String status, master;

  SchedulerInfo( String st, String ms )
  {
    status = st;
    master = ms;
  }

  public String toString()
  {
    return master;
  }
}
