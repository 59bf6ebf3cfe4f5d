package com.sh.teammanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import stubserver.StubServer;

/**
 * The start: the stand-in servers, then the app from its launcher, driven by steps read from
 * standard input, one a line:
 * tap ID [N] | type ID TEXT | pick ID ROW [N] | swipe ID | back | wait MS | loaded ID | shot FILE.png | show |
 * launch [OPENID REFRESH_TOKEN]
 * After each step it prints the activity, the top dialog, the texts of the views by id and any
 * toast. Run by ./start (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	@Test
	public void run() throws Exception {
		StubServer.start();
		AppDriver phone = new AppDriver();
		phone.launch();
		System.out.print(phone.describe());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		System.out.print("> ");
		System.out.flush();
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+", 3);
			try {
				switch (w[0]) {
					case "tap":
						phone.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
						break;
					case "type":
						phone.type(w[1], w.length > 2 ? w[2] : "");
						break;
					case "pick": {
						String[] row = w[2].split("\\s+");
						phone.pick(w[1], row.length > 1 ? Integer.parseInt(row[1]) : 0, Integer.parseInt(row[0]));
						break;
					}
					case "swipe":
						phone.swipe(w[1]);
						break;
					case "back":
						phone.back();
						break;
					case "wait":
						phone.waitFor(Long.parseLong(w[1]));
						break;
					case "loaded":
						phone.pageLoaded(w[1]);
						break;
					case "shot":
						phone.screenshot(w[1]);
						System.out.println("saved " + w[1]);
						break;
					case "launch":
						if (w.length > 2) {
							phone.launchSignedIn(w[1], w[2]);
						} else {
							phone.launch();
						}
						break;
					case "show":
					case "":
						phone.settle();
						break;
					default:
						System.out.println("steps: tap ID [N] | type ID TEXT | pick ID ROW [N] | swipe ID | back | wait MS | loaded ID | shot FILE.png | show | launch [OPENID REFRESH_TOKEN]");
				}
			} catch (RuntimeException e) {
				System.out.println("! " + e.getMessage());
			}
			System.out.print(phone.describe());
			System.out.print("> ");
			System.out.flush();
		}
	}
}
