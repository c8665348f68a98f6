package com.valritor.tales;

// Scene.Puzzle

class bb_scene_puzzle{
}
