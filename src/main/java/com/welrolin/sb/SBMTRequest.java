/*
 * Reads properties from the command line. When requests is set, it calls MTInit on sb and sbpcm,
 * then for each i from 1 to requests builds threadsi SBRequests from inputi and requesti. Each
 * request is performed and queued as a Task with a new session. One thread starts per queued task,
 * but all threads share one queue, so any thread may take any waiting task and an unfinished task
 * is put back for a retry.
 */
package com.welrolin.sb;

import java.io.IOException;
import java.util.Properties;

public class SBMTRequest {
  public static void main(String[] args) throws IOException {
    Properties properties = new Properties();
    TestScript.parseCommandLine(args, 0, properties);

    final Queue queue = new Queue();

    String requestCountString = properties.getProperty("requests");
    boolean monitor = properties.getProperty("trace") != null;
    boolean breakpoint = properties.getProperty("exceptions") != null;
    if(requestCountString != null) {
      sb.MTInit();
      sbpcm.MTInit();

      int requestCount = Integer.parseInt(requestCountString);
      for(int i = 1; i <= requestCount; i++) {
        String input = properties.getProperty("input" + i);
        String requestName = properties.getProperty("request" + i);
        int threads = Integer.parseInt(properties.getProperty("threads" + i));
        for(int j = 0; j < threads; j++) {
          // trace and exceptions add -T and -X; when either is absent its slot holds -dummy, so
          // the request name stays the fourth argument.
          String[] args2 = {
            "-i=" + input,
            breakpoint ? "-X" : "-dummy",
            monitor ? "-T" : "-dummy",
            requestName
          };
          SBRequest request = new SBRequest();
          request.perform(args2, true);
          queue.enqueue(new Task(request, sb.CreateSession()));
          new Thread(new Runnable() {
            public void run() {
              boolean done = false;
              while(!done) {
                Task item = queue.dequeue();
                done = item.perform();
                if(!done)
                  queue.enqueue(item);
              }
            }
          }).start();
        }
      }
    }
  }
}
