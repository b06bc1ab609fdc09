/*
 * JUnit tests that run the Processing sketch on its real animation thread and drive it one frame
 * at a time. start launches the sketch and waits for three frames. It then stops the loop, so step
 * can move exactly one frame for each redraw. play adds a click to leave the start screen. Each
 * test builds a fresh sketch, sets public fields such as ball position, speed, mouse and counters,
 * steps a counted number of frames and checks the resulting state.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import processing.core.PApplet;

// Runs the sketch as main() does (under Xvfb) and steps its frames one by one.
public class JeuTest {

  static sketch_201117a_jeu_pour_projet start() throws Exception {
    sketch_201117a_jeu_pour_projet s = new sketch_201117a_jeu_pour_projet();
    PApplet.runSketch(new String[] { "sketch_201117a_jeu_pour_projet" }, s);
    while (s.frameCount < 3) Thread.sleep(10);
    // Stopping the loop makes frames advance only on redraw, and the 100 ms pause lets any frame
    // already under way finish first.
    s.noLoop();
    Thread.sleep(100);
    return s;
  }

  /**
   * Waits until frameCount changes after each redraw, so exactly one frame passes per count; it
   * has no timeout if drawing stops.
   */
  static void step(sketch_201117a_jeu_pour_projet s, int frames) throws Exception {
    for (int i = 0; i < frames; i++) {
      int n = s.frameCount;
      s.redraw();
      while (s.frameCount == n) Thread.sleep(1);
    }
  }

  static sketch_201117a_jeu_pour_projet play() throws Exception {
    sketch_201117a_jeu_pour_projet s = start();
    // Calls the handler directly from the test thread rather than sending a real mouse event.
    s.mousePressed();
    return s;
  }

  @Test public void startShowsStartScreen() throws Exception {
    sketch_201117a_jeu_pour_projet s = start();
    assertEquals(800, s.width);
    assertEquals(500, s.height);
    assertEquals(800, s.gameStartImage.width);
    assertEquals(800, s.mainScreenImage.width);
    assertEquals(800, s.gameOverImage.width);
    step(s, 5);
    assertEquals(0, s.gameScreen);
    assertEquals(100, s.ballY);
  }

  @Test public void clickStartsPlayOnlyFromStartScreen() throws Exception {
    sketch_201117a_jeu_pour_projet s = play();
    assertEquals(1, s.gameScreen);
    s.mousePressed();
    assertEquals(1, s.gameScreen);
    s.gameScreen = 2;
    s.mousePressed();
    assertEquals(2, s.gameScreen);
  }

  @Test public void ballFallsAndPaddleThrowsItUp() throws Exception {
    sketch_201117a_jeu_pour_projet s = play();
    step(s, 2);
    // Two frames of fall from the start height of 100 are expected to bring the ball to 103.
    assertEquals(103, s.ballY);
    s.mouseX = s.ballX;
    s.mouseY = s.ballY;
    step(s, 1);
    assertEquals(-14, s.ballSpeedVert, 0);
    assertEquals(89, s.ballY);
  }

  @Test public void obstaclesComeEverySixtyFrames() throws Exception {
    sketch_201117a_jeu_pour_projet s = play();
    step(s, 60);
    assertNull(s.listeObstacle[0]);
    step(s, 1);
    sketch_201117a_jeu_pour_projet.obstacle o = s.listeObstacle[0];
    assertEquals(795, o.obstacleX);
    assertTrue(o.sizeY >= 25 && o.sizeY < 500 && o.sizeX >= 50 && o.sizeX < 100);
    assertEquals(o.sizeY, o.obstacleY);
    step(s, 1);
    assertEquals(790, o.obstacleX);
    step(s, 58);
    assertNull(s.listeObstacle[1]);
    step(s, 1);
    assertEquals(795, s.listeObstacle[1].obstacleX);
    // The obstacle moves left 5 px per frame (795 then 790 above), so after this step its right
    // edge sits exactly at ballX, which must not end the game; at 85 its left edge lands on ballX
    // instead, which must.
    o.obstacleY = s.ballY - 10;
    o.obstacleX = s.ballX - o.sizeX + 5;
    step(s, 1);
    assertEquals(1, s.gameScreen);
    o.obstacleX = s.ballX + 5;
    o.obstacleY = s.ballY - 10;
    step(s, 1);
    assertEquals(2, s.gameScreen);
  }

  @Test public void ballAtRestEndsGame() throws Exception {
    sketch_201117a_jeu_pour_projet s = play();
    // Capped at 300 frames, so a ball that never settles fails the test instead of hanging.
    for (int i = 0; i < 300 && s.gameScreen == 1; i++) step(s, 1);
    assertEquals(2, s.gameScreen);
    assertEquals(0, s.ballSpeedVert, 0);
    assertTrue(s.ballY > 480);
    step(s, 10);
    assertEquals(2, s.gameScreen);
  }

  @Test public void bouncesKeepBallInScreenAndMoving() throws Exception {
    sketch_201117a_jeu_pour_projet s = play();
    // Floor and ceiling cases: the ball is expected to stop at 490 and at 10, with its speed
    // reversed and smaller.
    s.ballY = 485;
    s.ballSpeedVert = 11;
    step(s, 1);
    assertEquals(490, s.ballY);
    assertEquals(-7, s.ballSpeedVert, 0);
    assertEquals(1, s.gameScreen);
    s.ballY = 15;
    s.ballSpeedVert = -10;
    step(s, 1);
    assertEquals(10, s.ballY);
    assertEquals(9, s.ballSpeedVert, 0);
  }

  @Test public void paddleMissesBallOutOfReach() throws Exception {
    sketch_201117a_jeu_pour_projet s = play();
    // 31 px to the side is expected to be outside the paddle's reach, so gravity alone sets the
    // speed.
    s.mouseX = s.ballX - 31;
    s.mouseY = s.ballY;
    step(s, 1);
    assertEquals(1, s.ballSpeedVert, 0);
  }

  @Test public void obstacleSlotsWrapAfterTwenty() throws Exception {
    sketch_201117a_jeu_pour_projet s = play();
    // With the slot counter at 19 and the frame counter at 60, the next frame should fill the last
    // slot and wrap the counter to 0.
    s.compteurTotale = 19;
    s.compteur = 60;
    step(s, 1);
    assertNotNull(s.listeObstacle[19]);
    assertEquals(0, s.compteurTotale);
  }
}
