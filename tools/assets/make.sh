#!/bin/sh
# Makes the placeholder assets under src/main/assets (not part of the build; the output is committed).
# Needs Java 17 and Debian's sox with libsox-fmt-base (OGG Vorbis) and libsox-fmt-mp3 (MP3).
# Run from the project root: sh tools/assets/make.sh
set -e
A=src/main/assets
java tools/assets/MakeAssets.java $A
S=$A/sound/classic
mkdir -p $S/squeaks $A/music
# tone FILE SECONDS SYNTH-ARGS: a short mono clip, faded so it does not click
tone() { f=$1; d=$2; shift 2; sox -q -R -D -n -r 22050 -c 1 -C 0 "$S/$f" synth $d "$@" vol 0.5 fade 0.005 $d 0.02; }
sox -q -R -D -n -r 22050 -c 1 -C 0 $S/noSound.ogg trim 0 0.1
tone click.ogg 0.05 square 1000
tone match.ogg 0.25 sine 600:900
tone burp.ogg 0.3 square 120:70
tone snapBack.ogg 0.15 triangle 500:300
for i in 1 2 3 4; do tone disappear$i.ogg 0.2 sine $((300 + 100 * i)):$((150 + 50 * i)); done
tone explosion.ogg 0.5 brownnoise
i=0; while [ $i -lt 32 ]; do tone squeaks/squeak$i.ogg 0.12 sine $((800 + 40 * i)):$((1000 + 40 * i)); i=$((i + 1)); done
tone clank.ogg 0.15 square 300
tone newLevel.ogg 0.6 sine 523:1046
tone noMoreMoves.ogg 0.5 sine 400:200
tone noMoreLives.ogg 0.7 sawtooth 300:100
tone newLife.ogg 0.4 sine 600:1200
tone spin.ogg 1.0 square 200 tremolo 8
tone spinStop1.ogg 0.1 square 250
tone spinStop2.ogg 0.1 square 300
tone spinStop3.ogg 0.1 square 350
tone sellItemSound.ogg 0.3 sine 1200:1500
tone wonSound1.ogg 0.5 sine 700
tone wonSound2.ogg 0.5 sine 880
tone wonSound3.ogg 0.5 sine 1050
# four notes, looped by the game
sox -q -R -D -n -r 22050 -c 1 -C 32 $A/music/music.mp3 synth 0.5 sine 262 : synth 0.5 sine 330 : synth 0.5 sine 392 : synth 0.5 sine 330 vol 0.3
