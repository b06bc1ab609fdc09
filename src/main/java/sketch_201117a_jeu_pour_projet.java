/*
 * A Processing sketch for a side-scrolling bounce game. Each frame, draw() picks a screen from
 * gameScreen: 0 is the start screen, 1 is play and 2 is game over, and a mouse click moves from
 * start to play. During play, obstacles spawn into a 20-slot ring and slide left. Gravity pulls
 * the ball down, and a paddle that follows the mouse kicks it upward. Hitting an obstacle, or
 * coming to rest at the bottom, switches to game over, which nothing leaves.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class sketch_201117a_jeu_pour_projet extends PApplet {


int gameScreen=0;

int ballX;
int ballY;
int ballSize = 20;
int ballColor = color(0);
obstacle[] listeObstacle;

float gravity = 1;
float ballSpeedVert = 0;

int compteur = 0;

int compteurTotale = 0;

PImage gameStartImage;
PImage mainScreenImage;
PImage gameOverImage;

class obstacle{
  int obstacleX;
  int obstacleY;
  int sizeY;
  int sizeX;
  
  obstacle(){
    // The rectangle's top is set to sizeY, so it spans from sizeY to 2*sizeY vertically; for
    // example, 100 gives 100..200.
    sizeY=(int)random(25,500);
    sizeX=(int)random(50,100);
    obstacleX=width;
    obstacleY=sizeY;
  }
  
  public void drawObstacle(){
    rect(obstacleX,obstacleY, sizeX, sizeY);
  }
  
  public void deplacement(){
    obstacleX=obstacleX-5;
  }
  
}

public void setup(){
  gameStartImage = loadImage("gamestart.jpg");
  mainScreenImage = loadImage("mainscreen.jpg");
  gameOverImage = loadImage("gameover.jpg");
  ballX = width/4;
  ballY = height/5;
  // Slots stay null until creationMur fills them, and the loops skip null slots.
  listeObstacle = new obstacle[20];
}
public void draw() {
  if (gameScreen==0) {
    initScreen();
  } else if (gameScreen==1) {
    gameScreen();
  } else if (gameScreen==2) {
    gameOverScreen();
  }


}

public void initScreen() {
  background(gameStartImage);
  textAlign(CENTER);
  text("Cliquer Pour Commencer", width/2, height/2);
}

public void gameOverScreen() {
  background(gameOverImage);

}

public void mousePressed() {
  if (gameScreen==0) {
    gameScreen = 1;
  }
}

public void gameScreen() {
  background(mainScreenImage);
  creationMur();
  drawRaquette();
  drawBall();
  makeBounceRaquette();
  
  for (int i = 0; i<listeObstacle.length; i++){
    if (listeObstacle[i] != null){
      listeObstacle[i].drawObstacle();
      listeObstacle[i].deplacement();
    }
  }
  
  // Score counts the filled slots, so it stops rising at 20 once the ring is full.
  int nbrObstacle = 0;
  for (int i = 0; i<listeObstacle.length; i++){
  if (listeObstacle[i] != null){
    nbrObstacle++;
    
    // A hit is any frame where ballX lies within the obstacle's width and ballY within its
    // vertical span; it ends the game.
    if (listeObstacle[i].obstacleX<=ballX && ballX<(listeObstacle[i].sizeX+listeObstacle[i].obstacleX) && listeObstacle[i].obstacleY<=ballY && ballY<(listeObstacle[i].sizeY+listeObstacle[i].obstacleY)){
  
    background(gameOverImage);
    gameScreen=2;
    
  }
    fill(255,255,255);
  }
  }
    textAlign(CENTER);
  text("Score:" + nbrObstacle, width/2, height/2);
  applyGravity();
  keepInScreen();
  
  // A ball with zero speed near the floor can no longer bounce, so the game ends.
  if (ballSpeedVert==0 && ballY>height-20){
    gameScreen=2;
  }
  
  compteur++;
}

public void drawBall() {
  fill(ballColor);
  ellipse(ballX, ballY, ballSize, ballSize);
}


public void drawRaquette() {
  rect(mouseX-20, mouseY, 50, 5);
}

public void creationMur(){
  // compteur rises once per play frame, so a new obstacle appears every 60 frames.
  if (compteur >=60){
    listeObstacle[compteurTotale] = new obstacle();
    compteur=0;
    compteurTotale++;
    // Wrapping makes the 21st obstacle overwrite the oldest slot.
    if (compteurTotale >= listeObstacle.length){
      compteurTotale=0;
    }
  }
}

public void applyGravity() {
  ballSpeedVert += gravity;
  ballY += ballSpeedVert;
}

public void makeBounceBottom(float surface) {
  ballY = (int)(surface-ballSize/2);
  // Each bounce loses 5 speed before reversing. A fall at 12 leaves at -7, while a fall at 5
  // leaves at 0, which triggers game over.
  ballSpeedVert=ballSpeedVert-5;
  ballSpeedVert=ballSpeedVert*-1;
}

public void makeBounceTop(float surface) {
  ballY = (int)(surface+ballSize/2);
  ballSpeedVert=ballSpeedVert*-1;
}

public void makeBounceRaquette() {
  // The ball must be within 30 px of mouseX and ballSize/2 of mouseY; a hit replaces its speed
  // with a fixed upward 15.
  if (ballX <= mouseX+30 && ballX >= mouseX-30){
    if (ballY <= mouseY+ballSize/2 && ballY >= mouseY-ballSize/2){
        ballSpeedVert=-15;
    }
  }
}

public void keepInScreen() {
    if (ballY+ballSize/2 > height) {
      makeBounceBottom(height);
    }
    if (ballY-ballSize/2 < 0) {
      makeBounceTop(0);
    }
}

public void settings() {
  size(800, 500);
}

public static void main(String[] passedArgs) {
  String[] appletArgs = new String[] { "sketch_201117a_jeu_pour_projet" };
  if (passedArgs != null) {
    PApplet.main(concat(appletArgs, passedArgs));
  } else {
    PApplet.main(appletArgs);
  }
}
}
