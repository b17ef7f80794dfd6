package com.alrorix.sharkrampage.object;

/**
 * A player of a multiplayer game, as GameScene keeps them by id.
 */
public class User {
}
