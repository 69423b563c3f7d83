package com.valtatix.news.util.player;

import android.view.Window;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.j.aa;
import com.longtailvideo.jwplayer.j.ai;
import com.longtailvideo.jwplayer.j.aj;
import com.longtailvideo.jwplayer.j.b.a_2;
import com.longtailvideo.jwplayer.j.b.c_2;
import com.longtailvideo.jwplayer.j.e;
import com.longtailvideo.jwplayer.j.f;
import com.longtailvideo.jwplayer.j.h;
import com.longtailvideo.jwplayer.j.i;
import com.longtailvideo.jwplayer.j.l;
import com.longtailvideo.jwplayer.j.w;

/**
 * A simple listener to keep the screen awake while the player is running.
 */
public class KeepScreenOnListener implements
        c_2.g,
        c_2.k,
        c_2.s,
        c_2.t,
        a_2.e,
        a_2.f,
        a_2.h,
        a_2.i,
        a_2.l
{
    private Window window;

    public KeepScreenOnListener(JWPlayerView player, Window window) {
        player.a((c_2.t)this);
        player.a((c_2.s)this);
        player.a((c_2.g)this);
        player.a((c_2.k)this);
        player.a((a_2.i)this);
        player.a((a_2.h)this);
        player.a((a_2.e)this);
        player.a((a_2.f)this);

        this.window = window;
    }

    private void setScreenAwake(boolean isScreenOn) {
        if (isScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void a(aa aaVar) {
        setScreenAwake(false);
    }

    @Override
    public void a(ai aiVar) {
        setScreenAwake(false);
    }

    @Override
    public void a(aj event) {
        setScreenAwake(true);
    }

    @Override
    public void a(e eVar) {
        setScreenAwake(false);
    }

    @Override
    public void a(f fVar) {
        setScreenAwake(false);
    }

    @Override
    public void a(h hVar) {
        setScreenAwake(false);
    }

    @Override
    public void a(i iVar) {
        setScreenAwake(true);
    }

    @Override
    public void a(l lVar) {
        setScreenAwake(false);
    }

    @Override
    public void a(w wVar) {
        setScreenAwake(false);
    }
}
