/*
 * Carries six post values captured at construction and, when run, passes them unchanged and in the
 * same order to FacebookAndroidGLSocialLib.PostToWall, so that call happens on whichever thread
 * runs this Runnable.
 */
package com.solsatra.GLSocialLib.facebook;

final class PostToWallRunnable
  implements Runnable
{
  final String msg;
  final String link;
  final String title;
  final String pictureUrl;
  final String description;
  final String gameName;

  PostToWallRunnable(String msg, String link, String title, String pictureUrl, String description, String gameName)
  {
    this.msg = msg;
    this.link = link;
    this.title = title;
    this.pictureUrl = pictureUrl;
    this.description = description;
    this.gameName = gameName;
  }
  
  public final void run()
  {
    FacebookAndroidGLSocialLib.PostToWall(this.msg, this.link, this.title, this.pictureUrl, this.description, this.gameName);
  }
}
